package app.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog with a title, a message and one button that closes it. Both texts come from the
 * arguments, so they survive re-creation of the fragment.
 */
public class SimpleDialogFragment extends DialogFragment {
  private static final String ARG_TITLE = "title";

  private static final String ARG_MESSAGE = "message";

  public static SimpleDialogFragment newInstance(CharSequence title, CharSequence message) {
    SimpleDialogFragment fragment = new SimpleDialogFragment();
    Bundle args = new Bundle();
    args.putCharSequence(ARG_TITLE, title);
    args.putCharSequence(ARG_MESSAGE, message);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = requireArguments();
    return new AlertDialog.Builder(requireContext())
        .setTitle(args.getCharSequence(ARG_TITLE))
        .setMessage(args.getCharSequence(ARG_MESSAGE))
        .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
        .create();
  }
}
