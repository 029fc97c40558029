/*
 * Holds 31 final view references for the activity_main layout. Besides platform and AndroidX
 * views, they include library widgets: a SlidingUpPanelLayout, a BottomBar, a DonutProgress, a
 * CircleImageView and a com.getbase FloatingActionButton. Pairs such as songTitle and songTitleTop
 * are two separate TextViews, filled from different slots by the subclass. As in the other
 * bindings, the overloads that take no component fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those overloads inflate or bind through the base class
 * with the activity_main layout id, and the protected constructor stores the views a subclass has
 * already located.
 */
package co.torvotro.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.torvotro.sound.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.roughike.bottombar.BottomBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so callers get an instance through inflate or bind.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView artistNameTop;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final TextView connectionText;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final DonutProgress donutProgressSlider;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView options;

  /**
   * Typed only as View, so a caller that needs a subclass must cast.
   */
  @NonNull
  public final View overShadow;

  /**
   * This is the com.getbase FloatingActionButton, a different class from the Material
   * FloatingActionButton used in the add-request binding.
   */
  @NonNull
  public final FloatingActionButton playPause;

  @NonNull
  public final ImageView playPauseTop;

  @NonNull
  public final ImageView playerPlaylist;

  @NonNull
  public final ImageView previous;

  /**
   * progress is the seek bar; progressBar and donutProgressSlider are separate progress views.
   */
  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView repeat;

  @NonNull
  public final RecyclerView rvLyrics;

  /**
   * A SlidingUpPanelLayout from its own library, taken from slot 3.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final ImageView songPoster;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView songTitleTop;

  @NonNull
  public final ConstraintLayout test;

  @NonNull
  public final ConstraintLayout topCardConstraint;

  /**
   * A CardView, while topCardConstraint and test are ConstraintLayouts.
   */
  @NonNull
  public final CardView topSliderContainer;

  @NonNull
  public final ImageView youtubeBut;

  /**
   * Assigns each view once, and the subclass passes 0 for _localFieldCount. The parameters are
   * sorted by field name, not by slot number.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artistName, TextView artistNameTop, CircleImageView avatar, BottomBar bottomBar,
      TextView connectionText, TextView currentPosition, DonutProgress donutProgressSlider,
      ImageView download, ImageView dropDown, TextView duration, FrameLayout fragmentContainer,
      ConstraintLayout mainContainer, ImageView next, ImageView options, View overShadow,
      FloatingActionButton playPause, ImageView playPauseTop, ImageView playerPlaylist,
      ImageView previous, AppCompatSeekBar progress, ProgressBar progressBar, ImageView repeat,
      RecyclerView rvLyrics, SlidingUpPanelLayout slidingLayout, ImageView songPoster,
      TextView songTitle, TextView songTitleTop, ConstraintLayout test,
      ConstraintLayout topCardConstraint, CardView topSliderContainer, ImageView youtubeBut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.artistNameTop = artistNameTop;
    this.avatar = avatar;
    this.bottomBar = bottomBar;
    this.connectionText = connectionText;
    this.currentPosition = currentPosition;
    this.donutProgressSlider = donutProgressSlider;
    this.download = download;
    this.dropDown = dropDown;
    this.duration = duration;
    this.fragmentContainer = fragmentContainer;
    this.mainContainer = mainContainer;
    this.next = next;
    this.options = options;
    this.overShadow = overShadow;
    this.playPause = playPause;
    this.playPauseTop = playPauseTop;
    this.playerPlaylist = playerPlaylist;
    this.previous = previous;
    this.progress = progress;
    this.progressBar = progressBar;
    this.repeat = repeat;
    this.rvLyrics = rvLyrics;
    this.slidingLayout = slidingLayout;
    this.songPoster = songPoster;
    this.songTitle = songTitle;
    this.songTitleTop = songTitleTop;
    this.test = test;
    this.topCardConstraint = topCardConstraint;
    this.topSliderContainer = topSliderContainer;
    this.youtubeBut = youtubeBut;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and attachToRoot false, so the inflated root stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate path ends here or in the two-argument overload below, and both use
   * R.layout.activity_main.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_main layout, because the result is cast to
   * this type.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
