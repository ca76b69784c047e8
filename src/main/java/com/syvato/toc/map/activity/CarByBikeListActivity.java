/*
 * Shows one vehicle's bike trips as a month summary, a per-day mileage strip and a list of the
 * chosen day's trips, loaded from a TravelPresenter in a fixed chain. initView asks for the
 * trip-year range, then showTravelMessage requests the current month. showMonthTravelInfo fills
 * the day strip and requests one day's detail, and showDayTravelInfo fills the trip list. Each
 * callback switches four view groups: month content, day content, month no-data and day no-data.
 * Each success sets a loaded flag, and checkAllDataLoaded hides the loading indicator once the
 * year, month and day results have all arrived.
 */
package com.syvato.toc.map.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.bean.CarByBikeMapReturnBean;
import com.syvato.toc.common.bean.CarByBikeMilesReturnBean;
import com.syvato.toc.common.bean.TravelInfoByDayReturnBean;
import com.syvato.toc.common.bean.TravelInfoByMonthReturnBean;

import app.base.BasePresenter;
import app.common.AppLogger;
import app.map.adapter.CarByBikeAdapter;
import app.map.adapter.MileageBarAdapter;
import app.map.adapter.MilesAdapter;
import app.map.listener.BikeListCallback;
import app.map.listener.BikeListCallback2;
import app.map.listener.BikeListCallback3;
import app.map.listener.BikeListResultClick;
import app.map.listener.BikeListScrollListener;
import app.map.listener.YearMonthPickClick;
import app.map.model.TravelQueryModel;
import app.map.presenter.TravelPresenter;
import app.map.ui.TravelInfoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class CarByBikeListActivity extends BaseActivity implements TravelInfoView {
    /**
     * Views bound by ButterKnife through resource ids; the visibility setters below switch them
     * between VISIBLE and GONE in groups.
     */
    @BindView(2064469382)
    public RelativeLayout mCommonTitleContent;
    @BindView(2064469256)
    public ConstraintLayout mConstraintLayoutDayNoData;
    @BindView(2064469257)
    public ConstraintLayout mConstraintLayoutMonthNoData;
    @BindView(2064469354)
    public Guideline mGuidelineFirst;
    @BindView(2064469355)
    public Guideline mGuidelineSecond;
    @BindView(2064469356)
    public Guideline mGuidelineThird;
    @BindView(2064469278)
    public ImageView mIvBikePhoto;
    @BindView(2064469401)
    public ImageView mIvRight;
    @BindView(2064469291)
    public LinearLayout mLilBikeDayDes;
    @BindView(2064469264)
    public LinearLayout mLilStatusBarHeightView;
    @BindView(2064469258)
    public NestedScrollView mNestedScrollView;
    @BindView(2064469249)
    public RecyclerView mRcvViewMap;
    @BindView(2064469266)
    public RecyclerView mRcvViewMiles;
    @BindView(2064469269)
    public RecyclerView mRcvViewMilesSmall;
    @BindView(2064469283)
    public TextView mTvBikeAccount;
    @BindView(2064469282)
    public TextView mTvBikeAccountTitle;
    @BindView(2064469284)
    public TextView mTvBikeAccountTitleAccount;
    @BindView(2064469292)
    public TextView mTvBikeDay;
    @BindView(2064469298)
    public TextView mTvBikeDayDistance;
    @BindView(2064469297)
    public TextView mTvBikeDayNum;
    @BindView(2064469299)
    public TextView mTvBikeDayTime;
    @BindView(2064469274)
    public TextView mTvBikeMiles;
    @BindView(2064469273)
    public TextView mTvBikeMilesTitle;
    @BindView(2064469275)
    public TextView mTvBikeMilesTitleMiles;
    @BindView(2064469259)
    public TextView mTvBikeMonth;
    @BindView(2064469287)
    public TextView mTvBikeTime;
    @BindView(2064469286)
    public TextView mTvBikeTimeTitle;
    @BindView(2064469288)
    public TextView mTvBikeTimeTitleTime;
    @BindView(2064469403)
    public TextView mTvTitle;
    @BindView(2064469400)
    public LinearLayout mVBack;
    @BindView(2064469291)
    public View mViewBgMiddle;
    public static final String TAG = CarByBikeListActivity.class.getSimpleName();
    public int mState;
    public String mCarVin;
    /**
     * mYear is kept as text and parsed wherever it is compared, mMonth runs 1 to 12, and mDay is
     * the day whose trips are requested; parseIntent starts all three at today.
     */
    public String mYear;
    /**
     * Raw response of the year query, stored by showTravelMessage.
     */
    public String mTravelYear;
    public int mMonth;
    public int mDay;
    /**
     * Set true by the three success callbacks, and only set to true in this class;
     * checkAllDataLoaded hides the loading indicator once all three are true.
     */
    public boolean isYearLoaded = false;
    public boolean isMonthLoaded = false;
    public boolean isDayLoaded = false;

    /**
     * Format strings read in parseIntent and filled through String.format; mDayFormat takes the
     * month first, then the day.
     */
    public String mMonthFormat;
    public String mDayNumFormat;
    public String mDayTimeFormat;
    public String mDayDistanceFormat;
    public String mDayFormat;

    /**
     * Both mileage adapters are built on the same mMilesList instance, so every change to that
     * list is followed by notifying both of them.
     */
    public MilesAdapter mMilesAdapter;
    public MileageBarAdapter mMilesSmallAdapter;
    public final List<CarByBikeMilesReturnBean> mMilesList = new ArrayList<>();

    public CarByBikeAdapter mMapAdapter;
    /**
     * Trips of the selected day; showDayTravelInfo replaces its contents as a whole and
     * mMapAdapter renders it.
     */
    public final List<CarByBikeMapReturnBean> mMapList = new ArrayList<>();
    /**
     * Reset to -1 each time a month's data is loaded.
     */
    public int mSelectedPosition = -1;
    /** Set when the user picks another day in the mileage strips. */
    public boolean dateChanged;
    public boolean needReload;

    /**
     * Each visibility setter maps true to VISIBLE and false to GONE, so hidden views also give up
     * their layout space.
     */
    public final void setDayNoDataVisible(boolean b) {
        mConstraintLayoutDayNoData.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Formats the device clock as a two-digit month and parses it, giving 1 to 12; "07" parses to
     * 7.
     */
    public static int getCurrentMonth() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * Parses the four-digit year of the device clock.
     */
    public static int getCurrentYear() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return Integer.parseInt(sdf.format(date));
    }

    /**
     * Joins the year and a zero-padded month with no separator; month 7 gives the year followed by
     * "07". showTravelMessage sends this string for the month query.
     */
    public static String getCurrentYearMonth() {
        return getCurrentYear() + (getCurrentMonth() < 10 ? "0" : "") + getCurrentMonth();
    }


    /**
     * Month group: bike photo, month title, the three count, time and mileage columns and the
     * large strip mRcvViewMiles; the small strip mRcvViewMilesSmall is not part of this group.
     */
    public final void setMonthContentVisible(boolean b) {
        mIvBikePhoto.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeMonth.setVisibility(b ? View.VISIBLE : View.GONE);
        mGuidelineFirst.setVisibility(b ? View.VISIBLE : View.GONE);
        mGuidelineSecond.setVisibility(b ? View.VISIBLE : View.GONE);
        mGuidelineThird.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeAccountTitle.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeAccount.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeAccountTitleAccount.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeTimeTitle.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeTime.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeTimeTitleTime.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeMilesTitle.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeMiles.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeMilesTitleMiles.setVisibility(b ? View.VISIBLE : View.GONE);
        mRcvViewMiles.setVisibility(b ? View.VISIBLE : View.GONE);
    }



    public final void setMonthNoDataVisible(boolean b) {
        mConstraintLayoutMonthNoData.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Day group: the day title, the day summary row and the trip list.
     */
    public final void setDayContentVisible(boolean b) {
        mViewBgMiddle.setVisibility(b ? View.VISIBLE : View.GONE);
        mTvBikeDay.setVisibility(b ? View.VISIBLE : View.GONE);
        mLilBikeDayDes.setVisibility(b ? View.VISIBLE : View.GONE);
        mRcvViewMap.setVisibility(b ? View.VISIBLE : View.GONE);
    }


    /**
     * Starts the load chain; the year result arrives in showTravelMessage or showTravelError.
     */
    @Override
    public void initView() {
        //页面初始化默认month,第一步先获取下trip年份范围，方便进行month数据默认请求
        ((TravelPresenter) presenter).getTravelYear(mCarVin);
    }

    /**
     * The back area and the top-right image each get a click handler built with this activity.
     */
    @Override
    public void initData() {
       mVBack.setOnClickListener(new BikeListResultClick(this));
       mIvRight.setOnClickListener(new YearMonthPickClick(this));
    }

    @Override
    public void parseIntent(Bundle bundle) {
        // The vehicle id comes from the default MMKV store; a missing or empty value shows a toast
        // and finishes with result code 2.
        mCarVin = MMKV.defaultMMKV().decodeString("extra_car_vin");
        if (TextUtils.isEmpty(mCarVin)) {
            showToastById(2131820952);
            setResult(2);
            finish();
        }

        //初始化月日数据
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        mYear = cal.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, so 1 is added to keep mMonth in 1 to 12.
        mMonth = (cal.get(Calendar.MONTH) + 1);
        mDay = cal.get(Calendar.DAY_OF_MONTH);//默认显示当天日数据

        //动态页面资源初始化
        mMonthFormat = BaseApplication.instance.getResources().getString(2131820603);
        mDayNumFormat = BaseApplication.instance.getResources().getString(2131820593);
        mDayTimeFormat = BaseApplication.instance.getResources().getString(2131820605);
        mDayDistanceFormat = BaseApplication.instance.getResources().getString(2131820600);
        mDayFormat = BaseApplication.instance.getResources().getString(2131820598);

        mTvTitle.setText(2131820608);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(2131230880);

        //MonthData
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvViewMiles.setLayoutManager(manager);
        mMilesAdapter = new MilesAdapter(mMilesList);
        mRcvViewMiles.setAdapter(mMilesAdapter);
        mMilesAdapter.listener = new BikeListCallback2(this);

        // Small mileage strip: a second horizontal list over the same mMilesList, with
        // BikeListCallback3 as its callback.
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvViewMilesSmall.setLayoutManager(manager2);

        mMilesSmallAdapter = new MileageBarAdapter(mMilesList);
        mRcvViewMilesSmall.setAdapter(mMilesSmallAdapter);
        mMilesSmallAdapter.listener = new BikeListCallback3(this);

        //DayData
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRcvViewMap.setLayoutManager(manager1);
        //创建适配器，并且设置
        mMapAdapter = new CarByBikeAdapter(mMapList);
        mRcvViewMap.setAdapter(mMapAdapter);
        mMapAdapter.listener = new BikeListCallback(this);


        // Scroll changes of the outer page are handled by BikeListScrollListener.
        mNestedScrollView.setOnScrollChangeListener(new BikeListScrollListener(this));


        // 添加滑动监听
        mRcvViewMiles.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The first scroll-state change sets mMilesTouched; from then on each horizontal delta
            // dx is added to mMilesScrollOffset, and deltas reported before that change are
            // ignored.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mMilesTouched = true; // 滚动状态变化后开始累计偏移量
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (mMilesTouched) {
                    // 只有滚动状态变化后，才累计滚动偏移量
                    mMilesScrollOffset += dx;
                }
            }
        });

        // 添加滑动监听
        mRcvViewMilesSmall.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Same rule for the small strip: deltas count only after its first scroll-state
            // change, and they are summed into mMilesSmallScrollOffset.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mMilesSmallTouched = true; // 滚动状态变化后开始累计偏移量
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (mMilesSmallTouched) {
                    // 只有滚动状态变化后，才累计滚动偏移量
                    mMilesSmallScrollOffset += dx;
                }
            }
        });

    }

    //定义变量标记是否正在滚动
    public boolean mMapScrollEnabled = false;
    /**
     * Touch flags and summed horizontal offsets of the two strips, written by the scroll listeners
     * set up in parseIntent; they start at false and 0.
     */
    public boolean mMilesSmallTouched = false;
    public boolean mMilesTouched = false;
    public int mMilesScrollOffset = 0;
    public int mMilesSmallScrollOffset = 0;


    @Override
    public int getLayoutId() {
        return 2131492898;
    }

    /**
     * Every query casts presenter to TravelPresenter, so the object created here must stay of that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return new TravelPresenter(new TravelQueryModel());
    }

    @Override
    public void onSingleClick(View v) {
    }


    /**
     * String.split treats connectingCharacter as a regular expression and drops trailing empty
     * parts; "a,b" with "," gives "a", text without the separator comes back whole, and text made
     * only of separators yields an empty array, so reading index 0 throws.
     */
    public static String takeBeforeSeparator(CarByBikeListActivity activity, String tags, String connectingCharacter) {
        String[] excludAfter = tags.split(connectingCharacter);
        return excludAfter[0];
    }


    @Override
    public void onBackPressed() {
        // Back leaves with result code 2, the same code the error exits use.
        setResult(2);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Throws NullPointerException before super.onDestroy if parseIntent never created
        // mMapAdapter.
        Objects.requireNonNull(mMapAdapter);
        super.onDestroy();
    }


    //获取指定月份的天数
    public final int getDaysInMonth(int year, int month) {
        // Gregorian month length: a century year is a leap year only when divisible by 400, so
        // 1900 gives February 28 days and 2000 gives 29. Months 4, 6, 9 and 11 have 30 days, and
        // any other value, including one outside 1 to 12, gives 31.
        int days;
        // 设置二月份的天数
        boolean isLeapYear = (year % 100 == 0) ? (year % 400 == 0) : (year % 4 == 0);
        int februaryDays = isLeapYear ? 29 : 28;

        // 设置不同月份的天数
        switch (month) {
            case 2:
                days = februaryDays;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            default:
                days = 31;
        }

        return days;

    }


    @Override
    public void showTravelMessage(String response) {
        // Year range loaded. Whatever mYear and mMonth hold, the next query is for the current
        // calendar month, and its result arrives in showMonthTravelInfo or showMonthError.
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelYearSuccess: ");
        isYearLoaded = true;
        checkAllDataLoaded();
        mTravelYear = response;
        ((TravelPresenter) presenter).getTravelByMonth(mCarVin, getCurrentYearMonth());

    }


    /**
     * Highest selectable month for a year given as text: the current month when the text equals
     * this year, otherwise 12. The comparison is on text, so the year must be written exactly as
     * getCurrentYear prints it.
     */
    public final int getMaxMonth(String s) {
        String currentYear = String.valueOf(getCurrentYear());
        if (s.equals(currentYear)) {
            return getCurrentMonth();
        } else {
            return 12;
        }
    }


    @Override
    public void showTravelError(int errorId, String errorStr) {
        // A failed year query closes the screen with result code 2, so the month and day queries
        // are never sent.
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelYearFailure: code:" + errorId + ",msg:" + errorStr);
        showToast2(errorStr);
        setResult(2);
        finish();
    }

    @Override
    public void showMonthTravelInfo(TravelInfoByMonthReturnBean travelInfoByMonthReturnBean) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelByMonthSuccess: ");
        isMonthLoaded = true;
        checkAllDataLoaded();

        // A null month result shows only the month no-data view and hides the loading indicator
        // directly.
        if (travelInfoByMonthReturnBean == null) {
            AppLogger.logWithCaller(Log.DEBUG, TAG, "setDataMonth mTravelInfoByMonthReturnBean is null ");
            hideLoading();
            setMonthContentVisible(false);
            setDayContentVisible(false);
            setMonthNoDataVisible(true);
            setDayNoDataVisible(false);
        } else {
            // The month title shows the month alone for the current year; for other years it puts
            // the year and a resource string in front of the month.
            if (Integer.parseInt(mYear) == getCurrentYear()) {
                mTvBikeMonth.setText(String.format(mMonthFormat, mMonth + ""));
            } else {
                mTvBikeMonth.setText(String.format(mMonthFormat, mYear + getString(2131821284) + mMonth + ""));
            }
            // Used time is divided by 60 before display, and the file's own comment gives minutes
            // as the unit.
            mTvBikeAccount.setText(travelInfoByMonthReturnBean.mCounts + "");
            //时间单位分钟
            mTvBikeTime.setText(travelInfoByMonthReturnBean.mUsedTime / 60 + "");
            //距离单位公里，格式化，保留一位小数
            String milesStr = String.format(Locale.getDefault(), "%.1f", travelInfoByMonthReturnBean.mMileage);
            // "%.1f" keeps one decimal in the default locale, so 12.34 shows as 12.3, and some
            // locales print a comma instead of a point.
            mTvBikeMiles.setText(milesStr);

            // No daily items: both strips are emptied and only the month no-data view stays
            // visible; no day query follows.
            if (travelInfoByMonthReturnBean.mItems == null || travelInfoByMonthReturnBean.mItems.size() == 0) {
                AppLogger.logWithCaller(Log.DEBUG, TAG, "setDataMonth mTravelInfoByMonthReturnBean.mItems is null or mTravelInfoByMonthReturnBean.mItems.size()==0");
                mMilesList.clear();
                hideLoading();

                mMilesAdapter.notifyDataSetChanged();
                mMilesSmallAdapter.notifyDataSetChanged();

                setMonthContentVisible(false);
                setDayContentVisible(false);
                setMonthNoDataVisible(true);
                setDayNoDataVisible(false);
            } else {
                // The month content is shown now, while the day content stays hidden until
                // showDayTravelInfo decides it.
                setMonthContentVisible(true);
                setDayContentVisible(false);
                setMonthNoDataVisible(false);
                setDayNoDataVisible(false);

                mMilesList.clear();
                List<CarByBikeMilesReturnBean> original = travelInfoByMonthReturnBean.mItems;
                List<CarByBikeMilesReturnBean> temp = new ArrayList<>();

                // 第一步：遍历时刻表，创建新的集合并添加默认数据
                // 根据初次进入当前卡片页面具体时间获取对应的最大日期
                Map<String, CarByBikeMilesReturnBean> excludMap = new LinkedHashMap<>();
                List<CarByBikeMilesReturnBean> projectList = new ArrayList<>();
                // Number of strip entries: for the current month it is today's day of month,
                // otherwise the month's full length. On the 5th of the current month that gives 5
                // entries; a past April gives 30.
                int currentYear = getCurrentYear();
                int currentMonth = getCurrentMonth();
                int maxDay;
                if (mMonth == currentMonth && Integer.parseInt(mYear) == currentYear) {
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd");
                    maxDay = Integer.parseInt(sdf.format(date));
                } else {
                    maxDay = getDaysInMonth(Integer.parseInt(mYear), mMonth);
                }
                // Placeholders are built from maxDay down to 1 with zero values and a zero-padded
                // "yyyy-MM-dd" key; month 3, day 7 gives the year followed by "-03-07".
                for (int i = maxDay; i > 0; i--) {
                    CarByBikeMilesReturnBean data = new CarByBikeMilesReturnBean();
                    String month = mMonth + "";
                    if (mMonth < 10) {
                        month = "0" + mMonth;
                    }
                    String day = i + "";
                    if (i < 10) {
                        day = "0" + i;
                    }
                    //时刻表的一个元素实例
                    data.mTravelDate = mYear + "-" + month + "-" + day;
                    data.mMileage = 0;
                    data.mUsedTime = 0;
                    data.mSelectedDark = false;
                    data.mTravelMile = 0;
                    projectList.add(data);
                }
                //时刻表的遍历将扩容List<CarByBikeMilesReturnBean> projectList\生成List<CarByBikeMilesReturnBean> resultList,\使用LinkedHashMap 替换成时刻表的元素实例
                for (int i = 0; i < projectList.size(); i++) {
                    CarByBikeMilesReturnBean data = projectList.get(i);
                    excludMap.put(data.mTravelDate, data);
                }
                // Server items are keyed by the same date text; when a date repeats, the later
                // item replaces the earlier one.
                Map<String, CarByBikeMilesReturnBean> containMap = new LinkedHashMap<>();
                for (int i = 0; i < original.size(); i++) {
                    CarByBikeMilesReturnBean data = original.get(i);
                    containMap.put(data.mTravelDate, data);
                }
                // The walk follows placeholder insertion order, maxDay down to 1, and swaps in the
                // server item wherever the date matches. Server items dated outside 1 to maxDay
                // are dropped, so temp holds exactly maxDay entries.
                for (String s : excludMap.keySet()) {
                    if (containMap.containsKey(s)) {
                        excludMap.put(s, containMap.get(s));
                    }
                    temp.add(excludMap.get(s));
                }
                mMilesList.addAll(temp);
                // Reversing gives ascending order, day 1 first and the latest day last.
                Collections.reverse(mMilesList);
                // Every entry, including those from the server, has mMileage overwritten with the
                // month's total mileage.
                for (int i = 0; i < mMilesList.size(); i++) {
                    mMilesList.get(i).mMileage = travelInfoByMonthReturnBean.mMileage;
                }
                mSelectedPosition = -1;
                // The list always has at least one entry here, since maxDay is at least 1; the
                // latest day is marked as selected.
                mMilesList.get(mMilesList.size() - 1).mSelectedDark = true;
                mMilesAdapter.notifyDataSetChanged();
                mMilesSmallAdapter.notifyDataSetChanged();

                // Both strips scroll to the latest day so the highlighted entry is in view.
                mRcvViewMiles.scrollToPosition(mMilesList.size() - 1);
                mRcvViewMilesSmall.scrollToPosition(mMilesList.size() - 1);
                // For any other month, mDay becomes that month's last day, the same day the strip
                // highlights; in the current month mDay keeps its existing value.
                if (Integer.parseInt(mYear) != getCurrentYear() || mMonth != getCurrentMonth()) {
                    mDay = getDaysInMonth(Integer.parseInt(mYear), mMonth);
                }
                // The day key is built in the same zero-padded "yyyy-MM-dd" form as the strip
                // entries, and its result arrives in showDayTravelInfo or showDayError.
                String startTime = mYear + "-"
                        + ((mMonth < 10) ? "0" + mMonth : "" + mMonth) + "-"
                        + ((mDay < 10) ? "0" + mDay : "" + mDay);
                ((TravelPresenter) presenter).getTravelInfoByDay(mCarVin, startTime);
            }
        }
    }

    @Override
    public void showDayError(int errorId, String errorStr) {
        // A failed day query keeps the month content visible and shows the day no-data view;
        // isDayLoaded is not set here, so checkAllDataLoaded is not reached from this path.
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelInfoByDayFailure: code:" + errorId + ",msg:" + errorStr);

        showToast2(errorStr);
        setMonthContentVisible(true);
        setDayContentVisible(false);
        setMonthNoDataVisible(false);
        setDayNoDataVisible(true);
    }

    @Override
    public void showDayTravelInfo(TravelInfoByDayReturnBean travelInfoByDayReturnBean) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelInfoByDaySuccess: ");
        isDayLoaded = true;
        checkAllDataLoaded();

        // The outer page returns to the top before the new day's content is shown.
        mNestedScrollView.scrollTo(0, 0);
        if (travelInfoByDayReturnBean == null) {
            AppLogger.logWithCaller(Log.DEBUG, TAG, "setDataDay mTravelInfoByDayReturnBean is null ");
            setMonthContentVisible(true);
            setDayContentVisible(false);
            setMonthNoDataVisible(false);
            setDayNoDataVisible(true);
        } else {
            // The day title takes the month and day of the current selection, not values from the
            // response.
            mTvBikeDay.setText(String.format(mDayFormat, mMonth + "", mDay + ""));
            //起次数
            mTvBikeDayNum.setText(String.format(mDayNumFormat, travelInfoByDayReturnBean.mDayNum + ""));
            //时间，单位分钟
            mTvBikeDayTime.setText(String.format(mDayTimeFormat, travelInfoByDayReturnBean.mDayTime / 60 + ""));
            //距离，单位公里
            mTvBikeDayDistance.setText(String.format(mDayDistanceFormat, travelInfoByDayReturnBean.mDayMiles + ""));
            // No trips that day: the list is emptied and the day no-data view replaces the day
            // content, while the month content stays visible.
            if (travelInfoByDayReturnBean.mDetail == null || travelInfoByDayReturnBean.mDetail.size() == 0) {
                AppLogger.logWithCaller(Log.DEBUG, TAG, "setDataMonth mTravelInfoByDayReturnBean.mDetail is null or mTravelInfoByDayReturnBean.mDetail.size()==0");
                mMapList.clear();
                mMapAdapter.notifyDataSetChanged();
                setMonthContentVisible(true);
                setDayContentVisible(false);
                setMonthNoDataVisible(false);
                setDayNoDataVisible(true);
            } else {
                setMonthContentVisible(true);
                setDayContentVisible(true);
                setMonthNoDataVisible(false);
                setDayNoDataVisible(false);
                // The whole list is replaced, so trips of a previously shown day never remain.
                mMapList.clear();
                mMapList.addAll(travelInfoByDayReturnBean.mDetail);
                mMapAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMonthError(int errorId, String errorStr) {
        AppLogger.logWithCaller(Log.DEBUG, TAG, "getTravelByMonthFailure: code:" + errorId + ",msg:" + errorStr);
        // A failed month query leaves only the month no-data view, and no day query is sent.
        showToast2(errorStr);
        setMonthContentVisible(false);
        setDayContentVisible(false);
        setMonthNoDataVisible(true);
        setDayNoDataVisible(false);
    }

    /**
     * Only the success callbacks call this, so the loading indicator is hidden here once the year,
     * month and day results have all succeeded.
     */
    public final void checkAllDataLoaded() {
        if (isYearLoaded && isMonthLoaded && isDayLoaded) {
            hideLoading();
        }
    }
}
