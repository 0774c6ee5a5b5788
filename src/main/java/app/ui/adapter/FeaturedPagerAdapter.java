package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelio.wallpaper.Activitys.WallpaperActivity;
import com.ellelio.wallpaper.R;

import java.util.ArrayList;

import app.model.FeaturedItem;

/**
 * Each page is a newly inflated view. It is added to the container in instantiateItem and removed in destroyItem.
 */
public final class FeaturedPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public ArrayList<FeaturedItem> items = new ArrayList<>();
    public LayoutInflater inflater;

    public FeaturedPagerAdapter(Context context, ArrayList<FeaturedItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a view matches its page object only when the two are
        // equal.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_featured, container, false);

        TextView title = (TextView) view.findViewById(R.id.tvSlider);
        ImageView image = (ImageView) view.findViewById(R.id.ivSlider);
        RelativeLayout main = (RelativeLayout) view.findViewById(R.id.llMain);

        // This is final so that the click handler captures this page's item.
        final FeaturedItem item = items.get(position);

        com.bumptech.glide.Glide.with(context).load("https://admin.imagehost.example/images/" + item.image).placeholder(R.drawable.placeholder).centerCrop().into(image);

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only type "link" opens item.link through ACTION_VIEW; any other type opens the
                // category screen. A null type or link throws NullPointerException.
                if (item.type.equals("link")) {
                    intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(item.link));
                } else {
                    intent = new Intent(context, WallpaperActivity.class);
                    intent.putExtra("categoryID", item.categoryId);
                    intent.putExtra("categoryName", item.title);
                }
                context.startActivity(intent);
            }
        });

        // The page is attached here. destroyItem later receives this same view as object and detaches it.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns a View.
        container.removeView((View) object);
    }
}
