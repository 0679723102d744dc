/*
 * Binds the search results layout under a LinearLayoutCompat root. inflate builds it from
 * LayoutRes.searchResults. bind collects eight required children: a top panel, the search input, a
 * search panel, a list container, an empty panel, the result list and two texts. Any missing id or
 * wrong view class ends bind with an exception, so a holder exists only when every field refers to
 * a found view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class SearchResultsBinding {
    public final LinearLayoutCompat root;
    /**
     * Found under the firstLayout id, which here must be a RelativeLayout rather than the
     * LinearLayoutCompat that ItemRowBinding expects for the same id.
     */
    public final RelativeLayout topPanel;
    public final EditText searchInput;
    public final RelativeLayout searchPanel;
    public final LinearLayoutCompat listContainer;
    public final RelativeLayout emptyPanel;
    /**
     * Resolved from the resultList id, not from the recyclerView id used by the recycler list
     * holders.
     */
    public final RecyclerView recyclerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView countText;

    public SearchResultsBinding(LinearLayoutCompat root, RelativeLayout topPanel, EditText searchInput, RelativeLayout searchPanel, LinearLayoutCompat listContainer, RelativeLayout emptyPanel, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView countText) {
        this.root = root;
        this.topPanel = topPanel;
        this.searchInput = searchInput;
        this.searchPanel = searchPanel;
        this.listContainer = listContainer;
        this.emptyPanel = emptyPanel;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.countText = countText;
    }

    public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflated root itself is returned, which bind needs to cast
        // to LinearLayoutCompat.
        View view = inflater.inflate(LayoutRes.searchResults, parent, false);
        // A null parent is allowed only when attachToParent is false.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Checks ids in field order, firstLayout through countText. The first null lookup throws a
     * NullPointerException with that id's resource name. A found view of another class throws
     * ClassCastException at its cast.
     */
    public static SearchResultsBinding bind(View view) {
        RelativeLayout topPanel = (RelativeLayout) ViewBindings.findChildViewById(view, IdRes.firstLayout);
        if (topPanel == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.firstLayout)));
        EditText searchInput = (EditText) ViewBindings.findChildViewById(view, IdRes.searchInput);
        if (searchInput == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.searchInput)));
        RelativeLayout searchPanel = (RelativeLayout) ViewBindings.findChildViewById(view, IdRes.searchPanel);
        if (searchPanel == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.searchPanel)));
        LinearLayoutCompat listContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, IdRes.listContainer);
        if (listContainer == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.listContainer)));
        RelativeLayout emptyPanel = (RelativeLayout) ViewBindings.findChildViewById(view, IdRes.emptyPanel);
        if (emptyPanel == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.emptyPanel)));
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, IdRes.resultList);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.resultList)));
        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.titleText);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.titleText)));
        // countText is the last lookup, so the exception names it only when every earlier id was
        // found.
        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(view, IdRes.countText);
        if (countText == null) throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(IdRes.countText)));
        // The root is cast last; a root that is not a LinearLayoutCompat throws here after all
        // children passed.
        return new SearchResultsBinding((LinearLayoutCompat) view, topPanel, searchInput, searchPanel, listContainer, emptyPanel, recyclerView, titleText, countText);
    }

    public LinearLayoutCompat getRoot() { return root; }
}
