/*
 * Declares the typed view fields and the bindable view model slot for the layout_data_shouhuo
 * layout, and leaves the binding logic to a concrete subclass. The static inflate and bind methods
 * pass this layout's resource id to the data binding base class, use the default binding component
 * unless one is given, and return the result as this type. Once a binding exists, setViewModel
 * hands it a DataViewModel, and the subclass copies values from that model into the views.
 */
package com.syririx.abrenewable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.syririx.abrenewable.R;
import com.syririx.abrenewable.livedata.DataViewModel;

/**
 * Abstract so that the view model setter, and the work of reacting to it, live in the concrete
 * binding; this class only fixes the public shape that callers code against.
 */
public abstract class LayoutDataShouhuoBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountDesc;

  @NonNull
  public final ImageView arrowZhandian;

  @NonNull
  public final TextView barChartDesc;

  @NonNull
  public final TextView barChartDesc2;

  @NonNull
  public final RecyclerView barChartRv;

  @NonNull
  public final LinearLayout danShuVg;

  @NonNull
  public final TextView dialyDesc;

  @NonNull
  public final RelativeLayout dianWeiName;

  @NonNull
  public final LinearLayout dingLin;

  @NonNull
  public final PieChart firstChart;

  @NonNull
  public final RecyclerView firstChartListview;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderDesc;

  @NonNull
  public final TextView priceDesc;

  @NonNull
  public final TextView profitCount;

  @NonNull
  public final TextView rankingDesc;

  @NonNull
  public final ImageView rankingIcon;

  @NonNull
  public final ImageView rightArrowTime;

  @NonNull
  public final RelativeLayout rlRanking1;

  @NonNull
  public final RecyclerView rvRankinglist;

  @NonNull
  public final PieChart secondChart;

  @NonNull
  public final RecyclerView secondChartListview;

  @NonNull
  public final LinearLayout secondVg;

  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final RelativeLayout timeVg;

  @NonNull
  public final ConstraintLayout vgRanking;

  @NonNull
  public final TextView zhandianCityValue;

  @NonNull
  public final TextView zhandianDingdanNum;

  @NonNull
  public final LinearLayout zhandianOmsVg;

  @NonNull
  public final TextView zhandianOrderPrice;

  @NonNull
  public final TextView zhandianPaihangDesc;

  @NonNull
  public final TextView zhandianPaihangErDesc;

  @NonNull
  public final TextView zhandianTimeChoose;

  @NonNull
  public final TextView zhandianTotal;

  @NonNull
  public final LinearLayout zhandianView;

  /**
   * Stays null until setViewModel stores a model, so getViewModel returns null before then. It is
   * protected so the subclass can read it while updating views.
   */
  @Bindable
  protected DataViewModel mViewModel;

  /**
   * Passes the binding component, the root and the count of observed local fields to the base
   * class, then stores each view reference once. The fields are final, so these views cannot be
   * swapped later.
   */
  public LayoutDataShouhuoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountDesc, ImageView arrowZhandian, TextView barChartDesc, TextView barChartDesc2,
      RecyclerView barChartRv, LinearLayout danShuVg, TextView dialyDesc,
      RelativeLayout dianWeiName, LinearLayout dingLin, PieChart firstChart,
      RecyclerView firstChartListview, TextView name, TextView orderDesc, TextView priceDesc,
      TextView profitCount, TextView rankingDesc, ImageView rankingIcon, ImageView rightArrowTime,
      RelativeLayout rlRanking1, RecyclerView rvRankinglist, PieChart secondChart,
      RecyclerView secondChartListview, LinearLayout secondVg, ShimmerFrameLayout shimmerFrameLayout,
      RelativeLayout timeVg, ConstraintLayout vgRanking, TextView zhandianCityValue,
      TextView zhandianDingdanNum, LinearLayout zhandianOmsVg, TextView zhandianOrderPrice,
      TextView zhandianPaihangDesc, TextView zhandianPaihangErDesc, TextView zhandianTimeChoose,
      TextView zhandianTotal, LinearLayout zhandianView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountDesc = amountDesc;
    this.arrowZhandian = arrowZhandian;
    this.barChartDesc = barChartDesc;
    this.barChartDesc2 = barChartDesc2;
    this.barChartRv = barChartRv;
    this.danShuVg = danShuVg;
    this.dialyDesc = dialyDesc;
    this.dianWeiName = dianWeiName;
    this.dingLin = dingLin;
    this.firstChart = firstChart;
    this.firstChartListview = firstChartListview;
    this.name = name;
    this.orderDesc = orderDesc;
    this.priceDesc = priceDesc;
    this.profitCount = profitCount;
    this.rankingDesc = rankingDesc;
    this.rankingIcon = rankingIcon;
    this.rightArrowTime = rightArrowTime;
    this.rlRanking1 = rlRanking1;
    this.rvRankinglist = rvRankinglist;
    this.secondChart = secondChart;
    this.secondChartListview = secondChartListview;
    this.secondVg = secondVg;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.timeVg = timeVg;
    this.vgRanking = vgRanking;
    this.zhandianCityValue = zhandianCityValue;
    this.zhandianDingdanNum = zhandianDingdanNum;
    this.zhandianOmsVg = zhandianOmsVg;
    this.zhandianOrderPrice = zhandianOrderPrice;
    this.zhandianPaihangDesc = zhandianPaihangDesc;
    this.zhandianPaihangErDesc = zhandianPaihangErDesc;
    this.zhandianTimeChoose = zhandianTimeChoose;
    this.zhandianTotal = zhandianTotal;
    this.zhandianView = zhandianView;
  }

  /**
   * An implementation must store the model in mViewModel and arrange a rebind so the views pick up
   * its values; null is an accepted argument.
   */
  public abstract void setViewModel(@Nullable DataViewModel viewModel);

  @Nullable
  public DataViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutDataShouhuoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, the same one the other non-deprecated overloads pass.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When given, root is used as the parent for inflation; with attachToRoot true, the inflated
   * view is also added to it.
   */
  @NonNull
  public static LayoutDataShouhuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All the inflate overloads end either here or in the two-argument variant below. Both hand this
   * layout's id to the base class, which inflates the layout and returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static LayoutDataShouhuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_data_shouhuo, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, which matches the single-argument inflate
   * that calls it.
   */
  @NonNull
  @Deprecated
  public static LayoutDataShouhuoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_data_shouhuo, null, false, component);
  }

  public static LayoutDataShouhuoBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Asks the base class for the binding of an already inflated view of this layout and casts the
   * result to this type.
   */
  @Deprecated
  public static LayoutDataShouhuoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDataShouhuoBinding)bind(component, view, R.layout.layout_data_shouhuo);
  }
}
