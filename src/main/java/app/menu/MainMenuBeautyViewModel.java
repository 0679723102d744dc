package app.menu;

import androidx.lifecycle.ViewModel;

/**
 * View model of the beauty entries of the main menu. It takes no dependencies; the Hilt factory
 * builds it with its no-argument constructor.
 */
public final class MainMenuBeautyViewModel extends ViewModel {
  public MainMenuBeautyViewModel() {
  }
}
