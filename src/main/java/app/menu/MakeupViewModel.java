package app.menu;

import androidx.lifecycle.ViewModel;

/**
 * View model of the makeup menu. It takes no dependencies; the Hilt factory builds it with its
 * no-argument constructor.
 */
public final class MakeupViewModel extends ViewModel {
  public MakeupViewModel() {
  }
}
