package app.base;

import androidx.fragment.app.Fragment;

import media.CloudConfig;

/**
 * Base of the panel fragments that read remote data (categories of filters and stickers). The
 * config is set by {@link DataFragment_MembersInjector} when the fragment is attached.
 */
public abstract class DataFragment extends Fragment {
  public CloudConfig dataConfig;
}
