/*
 * Hosts a search box above four pages (MusicPickerFragment, LocalFragment, ExtraFragment and
 * StickerKind) in a ViewPager2 whose tab titles come from TabLayoutMediator. The page fragments
 * are created once in onCreate and handed out by the pager adapter, while the view binding lives
 * only from onCreateView to onDestroyView. Each text edit searches the current page; switching
 * pages hides the keyboard, flushes analytics and reruns the current text on the new page after a
 * delay. The back icon defers to the activity's back dispatcher.
 */
package app.tabs

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.effects.StickerKind
import app.fragment.util.hideKeyboard
import app.music.online.MusicPickerFragment
import app.playlist.ExtraFragment
import app.playlist.LocalFragment
import app.resources.StringRes
import app.ui.binding.SearchTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabbedSearchFragment : Fragment(), SearchPage {

  companion object Factory {

    fun create() = TabbedSearchFragment()

    /**
     * Positions outside the title list leave the tab without text instead of throwing.
     */
    private fun setTabTitle(tabTitles: List<String>, tab: TabLayout.Tab, position: Int) {
      if (position < 0 || position >= tabTitles.size) {
        return
      }
      tab.text = tabTitles[position]
    }
  }

  /**
   * The order must match both the pages added in onViewCreated and the indexes in
   * searchCurrentTab.
   */
  val tabTitleIds = listOf(
      StringRes.library_tab_title,
      StringRes.local_tab_title,
      StringRes.extra_tab_title,
      StringRes.default_effect_tab_title
  )

  private var _binding: SearchTabBinding? = null
  /**
   * Valid only from onCreateView until onDestroyView, which clears _binding; any other read
   * throws.
   */
  val binding get() = _binding!!

  lateinit var libraryFragment: MusicPickerFragment

  lateinit var localFragment: LocalFragment

  lateinit var extraFragment: ExtraFragment

  lateinit var effectFragment: StickerKind

  /**
   * Creating the pages here keeps one instance per page for the life of this fragment, which
   * searchCurrentTab relies on when it picks a page by index.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    libraryFragment = MusicPickerFragment.create(getString(tabTitleIds[0]), -700L)
    localFragment = LocalFragment.create(isInEditMode = true)
    extraFragment = ExtraFragment.create(isInEditMode = true)
    effectFragment = StickerKind.create()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = SearchTabBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.icon.setOnClickListener {
      this@TabbedSearchFragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    val fragmentList = mutableListOf<Fragment>()
    val tabTitles = mutableListOf<String>()

    for (tabTitleId in tabTitleIds) {
      tabTitles.add(this@TabbedSearchFragment.getString(tabTitleId))
    }

    fragmentList.add(libraryFragment)
    fragmentList.add(localFragment)
    fragmentList.add(extraFragment)
    fragmentList.add(effectFragment)

    // Keeps one page on each side of the visible one alive.
    binding.viewPager.offscreenPageLimit = 1

    // createFragment returns the instances built in onCreate rather than new ones.
    binding.viewPager.adapter = object : FragmentStateAdapter(this@TabbedSearchFragment) {
      override fun getItemCount(): Int {
        return fragmentList.size
      }

      override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
      }
    }

    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      setTabTitle(tabTitles, tab, position)
    }.attach()

    binding.edtSearch.addTextChangedListener(object : TextWatcher {
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      // Searching runs only once the edit is complete; the other two callbacks are empty.
      override fun afterTextChanged(text: Editable?) {
        text?.let {
          searchCurrentTab(it.toString())
        }
      }
    })

    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        hideSearchKeyboard()
        AnalyticsTracker.instance.flush()
        // The text is captured now, so the delayed search uses the query as it stood when the page
        // was selected.
        val textFiledString = binding.edtSearch.text.toString()
        // Re-run the current query on the newly selected tab once the page has settled.
        binding.viewPager.postDelayed({ searchCurrentTab(textFiledString) }, 500)
      }
    })
  }

  private fun searchCurrentTab(text: String) {
    // An index outside 0..3 yields null, and then no search runs.
    val currentFragment = when (binding.viewPager.currentItem) {
      0 -> libraryFragment
      1 -> localFragment
      2 -> extraFragment
      3 -> effectFragment
      else -> null
    }
    // Each type check dispatches to that fragment's own search method.
    when (currentFragment) {
      is MusicPickerFragment -> currentFragment.search(text)
      is LocalFragment -> currentFragment.search(text)
      is ExtraFragment -> currentFragment.search(text)
      is StickerKind -> currentFragment.search(text)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pending analytics are flushed as the view goes away, as on each page change, before the
    // binding is dropped.
    AnalyticsTracker.instance.flush()
    _binding = null
  }

  /**
   * Needs a live binding, so it must run between onCreateView and onDestroyView.
   */
  override fun hideSearchKeyboard() {
    hideKeyboard(binding.edtSearch)
  }
}
