/*
 * Translates between layout resource IDs, the string tags on the root views of bound layouts, and
 * binding classes, and turns binding variable IDs into names. getDataBinder checks that a view's
 * tag matches the layout it is asked to bind, then builds the matching binding class. getLayoutId
 * walks the same table the other way, from tag to layout ID. convertBrIdToString looks a variable
 * ID up in a one-entry table that lines up with BR._all. Eight layouts are known, each appearing
 * once in both switches, so adding a layout means adding a case to both with the same tag string.
 */
package android.databinding;

import android.view.View;

import com.elrovik.islamicapp.R;

import elrovik.com.elrovik.databinding.ActivityColorBinding;
import elrovik.com.elrovik.databinding.ActivityExitBinding;
import elrovik.com.elrovik.databinding.ActivityGalleryBinding;
import elrovik.com.elrovik.databinding.ActivityGreetingsBinding;
import elrovik.com.elrovik.databinding.ActivityListBinding;
import elrovik.com.elrovik.databinding.ActivityMainBinding;
import elrovik.com.elrovik.databinding.ActivityRatingBinding;
import elrovik.com.elrovik.databinding.GalleryImageBinding;

class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {}

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case reads the root view's tag and requires it to be exactly "layout/<layout name>_0";
    // for example, layoutId R.layout.activity_exit with tag "layout/activity_exit_0" yields an
    // ActivityExitBinding, while the same layout with tag "layout/activity_main_0" throws
    // IllegalArgumentException.
    switch (layoutId) {
      case R.layout.gallery_image: {
        final Object tag = view.getTag();
        // A null tag is rejected with a RuntimeException before the string comparison, so an
        // untagged view and a wrongly tagged one fail with different exception types.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/gallery_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for gallery_image is invalid. Received: " + tag);
        }
        return new GalleryImageBinding(bindingComponent, view);
      }
      case R.layout.activity_color: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_color_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_color is invalid. Received: " + tag);
        }
        return new ActivityColorBinding(bindingComponent, view);
      }
      case R.layout.activity_exit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_exit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_exit is invalid. Received: " + tag);
        }
        return new ActivityExitBinding(bindingComponent, view);
      }
      case R.layout.activity_gallery: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_gallery_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        return new ActivityGalleryBinding(bindingComponent, view);
      }
      case R.layout.activity_greetings: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_greetings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_greetings is invalid. Received: " + tag);
        }
        return new ActivityGreetingsBinding(bindingComponent, view);
      }
      case R.layout.activity_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
        }
        return new ActivityListBinding(bindingComponent, view);
      }
      case R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBinding(bindingComponent, view);
      }
      case R.layout.activity_rating: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_rating_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_rating is invalid. Received: " + tag);
        }
        return new ActivityRatingBinding(bindingComponent, view);
      }
    }
    // A layout ID not listed above gets null rather than an exception, leaving the caller to
    // decide what an unknown layout means.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The multi-root variant binds nothing for any layout and always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, which is never a valid Android resource ID, so callers
    // can treat 0 as not found.
    if (tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/activity_greetings_0": {
        return R.layout.activity_greetings;
      }
      case "layout/activity_rating_0": {
        return R.layout.activity_rating;
      }
      case "layout/activity_exit_0": {
        return R.layout.activity_exit;
      }
      case "layout/activity_color_0": {
        return R.layout.activity_color;
      }
      case "layout/activity_list_0": {
        return R.layout.activity_list;
      }
      case "layout/activity_main_0": {
        return R.layout.activity_main;
      }
      case "layout/gallery_image_0": {
        return R.layout.gallery_image;
      }
      case "layout/activity_gallery_0": {
        return R.layout.activity_gallery;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only index 0 is in range, giving "_all" to match BR._all; negative or larger IDs return null
    // instead of throwing.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  private static class InnerBrLookup {
    static String[] sKeys = {"_all"};
  }
}
