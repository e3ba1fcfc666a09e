/*
 * Lists the calls the shared game code makes into its platform host; PuzzleGame calls SetWallPaper
 * with a wallpaper path and the screen size.
 */
package com.zenbeZa.titrisAsian;

// your android activity class must implement this interface:
public interface IActivityRequestHandler {
      void ShowVideoAd();
      void ShowMorGames();
      void SetWallPaper(String pathImg, int Width, int Height);
      void ShowScoreLoop();
      
      void UnlockAchivement(String achivement);

      void GetLevelInMarket(int level);
      
      public void showAds(boolean show);
      public void postScore(int Score,int Level,int Mult);
}
