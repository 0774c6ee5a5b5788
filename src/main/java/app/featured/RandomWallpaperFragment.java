/*
 * Shows a grid of random wallpapers fetched page by page with Volley. onCreateView binds the
 * views, creates the shared images list and adapter, and calls loadFirstPage. The scroll listener
 * calls loadMore when the list reaches the bottom, and the swipe gesture calls reload. Both
 * requests add parsed items to images and record each item's "no" value in offset. The canLoadMore
 * flag is cleared when a request starts and set again by its listeners, which keeps the scroll
 * listener from starting a second page request while one is pending.
 */
package app.featured;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.ui.adapter.FavoriteAdapter;

import com.ellelio.wallpaper.Activitys.MyApplication;
import com.ellelio.wallpaper.R;

import app.model.Wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RandomWallpaperFragment extends Fragment {
   public static final int INITIAL_OFFSET = 0;

   /**
    * loadFirstPage replaces this when offline, and every callback notifies whichever instance the
    * field holds at that moment.
    */
   public FavoriteAdapter adapter;

   public boolean canLoadMore = true;

   public ProgressBar loadMoreProgress;

   public RelativeLayout parentLayout;

   public RecyclerView recyclerView;

   /**
    * This starts as null, so setRefreshing must not run before onCreateView assigns it.
    */
   public SwipeRefreshLayout swipeRefresh = null;

   public MediaUtils connectionChecker;

   public PrefsStore settings;

   public View noInternetLayout;

   public Button retryButton;

   public View noItemLayout;
   /**
    * This list is shared with the adapter: response handlers add to it and reload clears it, so it
    * must exist before loadFirstPage runs.
    */
   public ArrayList<Wallpaper> images;

   // Value of the "no" field of the last loaded item, sent as the offset of the next page
   public String offset = "0";

      /**
       * Requests the first page with offset 0 fixed in the URL, whatever the offset field holds;
       * only the field is updated from the results. For example, items with "no" values 5, 9 and
       * 12 leave offset at "12", and the next loadMore sends that value.
       */
      public final void loadFirstPage() {
         if (this.connectionChecker.isNetworkConnected()) {
            this.canLoadMore = false;
            com.android.volley.toolbox.JsonArrayRequest request = new com.android.volley.toolbox.JsonArrayRequest(
               "https://admin.imagefeed.example/api/api.php?action=get_random&offset=0",
               new com.android.volley.Response.Listener() {
                  @Override
                  public final void onResponse(Object response) {
                     JSONArray array = (JSONArray) response;
                     RandomWallpaperFragment.this.setRefreshing(false);
                     RandomWallpaperFragment.this.canLoadMore = true;

                     // An empty first page shows the no-item view, and paging stays enabled.
                     if (array.length() <= 0) {
                        RandomWallpaperFragment.this.noItemLayout.setVisibility(View.VISIBLE);
                     } else {
                        for(int i = 0; i < array.length(); ++i) {
                           try {
                              JSONObject jsonObject = array.getJSONObject(i);
                              RandomWallpaperFragment.this.offset = jsonObject.getString("no");
                              String id = jsonObject.getString("image_id");
                              String imageUpload = jsonObject.getString("image_upload");
                              String imageName = jsonObject.getString("image_name");
                              String type = jsonObject.getString("type");
                              String prime = jsonObject.getString("prime");
                              String admin = jsonObject.getString("admin");
                              String username = jsonObject.getString("username");
                              int viewCount = jsonObject.getInt("view_count");
                              int downloadCount = jsonObject.getInt("download_count");
                              int featured = jsonObject.getInt("featured");
                              String categoryId = jsonObject.getString("category_id");
                              String categoryName = jsonObject.getString("category_name");
                              String imageUrl = jsonObject.getString("image_upload");
                              Wallpaper wallpaper = new Wallpaper(
                                 id, imageName, imageUpload, type, prime, admin, username, viewCount, downloadCount, featured, imageUrl, categoryId, categoryName
                              );
                              RandomWallpaperFragment.this.images.add(wallpaper);
                              RandomWallpaperFragment.this.adapter.notifyDataSetChanged();
                           } catch (JSONException e) {
                              e.printStackTrace();
                           }
                        }
                     }
                  }
               },
               new com.android.volley.Response.ErrorListener() {
                  @Override
                  public final void onErrorResponse(com.android.volley.VolleyError error) {
                     // A failure only sets canLoadMore again and stops the spinner; no message is
                     // shown.
                     RandomWallpaperFragment.this.canLoadMore = true;
                     RandomWallpaperFragment.this.setRefreshing(false);
                  }
               }
            );
            MyApplication.instance.addToRequestQueue(request);
         } else {
            // On the offline path no request is made: the adapter is replaced by a new
            // FavoriteAdapter over the same images list and bound again, and canLoadMore keeps its
            // value.
            this.setRefreshing(false);
            this.adapter = new FavoriteAdapter(this.getContext(), this.images);
            this.recyclerView.setAdapter(this.adapter);
         }
      }

      /**
       * true shows the spinner at once, but false hides it 200 ms later through a posted Runnable.
       * A hide followed within 200 ms by a show therefore still ends hidden.
       */
      public final void setRefreshing(boolean shouldRefresh) {
         if (shouldRefresh) {
            this.swipeRefresh.setRefreshing(true);
         } else {
            new Handler().postDelayed(new Runnable() {
               @Override
               public final void run() {
                  RandomWallpaperFragment.this.swipeRefresh.setRefreshing(false);
               }
            }, 200L);
         }
      }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_home,container, false);
      this.parentLayout = (RelativeLayout)view.findViewById(R.id.lyt_parent);
      this.noItemLayout = view.findViewById(R.id.lyt_no_item);
      this.noInternetLayout = view.findViewById(R.id.no_internet);
      this.retryButton = (Button)view.findViewById(R.id.try_again);
      this.connectionChecker = new MediaUtils(this.getActivity());
      this.settings = new PrefsStore(this.getActivity());
      // If the device is offline at creation, this shows the no-internet view and wires the retry
      // button. Setup still continues below, and loadFirstPage then takes its offline branch.
      if (!this.connectionChecker.isNetworkConnected()) {
         this.noInternetLayout.setVisibility(View.VISIBLE);
         Button button = this.retryButton;

         View.OnClickListener retryListener = new RetryClickListener(this);
         button.setOnClickListener(retryListener    );
      }

      // This is assigned before setRefreshing(true) on the next lines, which would otherwise use
      // the null field.
      this.swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
      this.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
      this.setRefreshing(true);
      this.loadMoreProgress = (ProgressBar)view.findViewById(R.id.relativeLayoutLoadMore);
      // images and adapter are created, and recyclerView is bound, before loadFirstPage runs,
      // because its callbacks and its offline branch use all three.
      this.images = new ArrayList();
      this.adapter = new FavoriteAdapter(this.getActivity(), this.images    );
      this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
      // The column count comes from the stored "wallpaperColumns" preference, and
      // GridLayoutManager rejects a span count below 1.
      GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), this.settings.getIntPref("wallpaperColumns"));
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.setHasFixedSize(true);
      this.recyclerView.setAdapter(this.adapter);
      this.loadFirstPage();
      this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Load the next page when scrolling down reaches the end of the list
            if (dy <= 0) {
               return;
            }
            // Only the sign of the argument matters: a positive value asks whether the list can
            // still move down, so false means the last row is showing.
            if (!recyclerView.canScrollVertically(130)) {
               RandomWallpaperFragment fragment = RandomWallpaperFragment.this;
               // This flag stops repeated scroll events at the bottom from queuing duplicate
               // requests while one is pending.
               if (fragment.canLoadMore) {
                  loadMore(fragment);
               }
            }

         }
      });
      this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            reload(RandomWallpaperFragment.this);
         }
      });
      return view;
   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   /**
    * Empties the list and hides both status views at once, then posts ShowEmptyStateTask 1000 ms
    * later; offset is not reset here.
    */
   public static void reload(RandomWallpaperFragment fragment) {
      fragment.noItemLayout.setVisibility(View.GONE);
      fragment.noInternetLayout.setVisibility(View.GONE);
      fragment.images.clear();
      fragment.adapter.notifyDataSetChanged();
      Handler handler = new Handler();
      handler.postDelayed(new ShowEmptyStateTask(fragment), 1000L);
   }

   /**
    * Requests the page after the last loaded item by sending the current offset, for example "12"
    * after the first page above. Success goes through FragmentResponseListener and its delayed
    * parse, which hides the progress bar shown here. Errors go to RetrySnackbarCallback.
    */
   public static void loadMore(RandomWallpaperFragment fragment) {
      // The flag is cleared first, so further scroll events are ignored until a listener sets it
      // again.
      fragment.canLoadMore = false;
      fragment.loadMoreProgress.setVisibility(View.VISIBLE);
      com.android.volley.toolbox.JsonArrayRequest request = new com.android.volley.toolbox.JsonArrayRequest(
         "https://admin.imagefeed.example/api/api.php?action=get_random&offset=" + fragment.offset,
         new FragmentResponseListener(fragment),
         new RetrySnackbarCallback(fragment)
      );
      MyApplication.instance.addToRequestQueue(request);
   }
}
