package app.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.ui.ActivityHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Dialog fragment that reports statistic events through the injected activity helper. It injects
 * itself once, on its first attach, through the fragment component of its (Hilt) activity.
 */
public abstract class LoggingDialogFragment extends DialogFragment {
  /**
   * Implemented by the fragment component.
   */
  public interface Injector {
    void injectLoggingDialogFragment(LoggingDialogFragment fragment);
  }

  public ActivityHelper logger;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((Injector) new FragmentComponentManager(this).generatedComponent())
          .injectLoggingDialogFragment(this);
    }
  }

  /**
   * Reports one statistic event with no parameters.
   */
  protected void logEvent(String event) {
    logger.statisticOfEvent(requireContext(), event, null);
  }
}
