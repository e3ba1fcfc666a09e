/*
 * Wraps one shared static Random.
 */
package com.zenbeZa.titrisAsian;

import java.util.Random;

public class Rnd {
	static Random _rnd=new Random();

	public static int GetInt(int min, int max) {
        double d;

        d=_rnd.nextDouble();
        // Both ends are inclusive but half as likely: for 0..2, d below 0.25 gives 0, 0.25 up to
        // 0.75 gives 1, and 0.75 and above gives 2.
        return (int)Math.round((max - min) * d) + min;
	}
    public static boolean GetBinary() {
        return( _rnd.nextDouble() >= 0.5 );
    }
    public static double GetDouble() {
        return( _rnd.nextDouble() );
    }
    public static double GetDouble(double min, double max) {
        return( _rnd.nextDouble() * (max - min) + min );
    }   
    public static float GetFloat(float min, float max) {
        return (max - min) * (float)_rnd.nextDouble() + min;
    }
}
