/*
 * Shows the hospitals of one city as a paged list and as map markers, and hands the chosen
 * hospital back to the caller. onCreate reads the query city from the intent and posts a hospital
 * request. commonRequest tags each request with its type, so onSuccess can route the JSON to
 * parseInstituteData or parseCityData. Hospital pages build up in mHospitalInfoList, and
 * addMarkers2Map keeps mMarkerList aligned with it index by index, which onMarkerClick needs to
 * highlight the matching row. Picking a city geocodes it to move the camera and reloads page 1.
 * Tapping a row sets RESULT_OK with the hospital name and id and finishes.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonRecyclerViewAdapter;
import com.elvonia.sq.doctor.bean.City;
import com.elvonia.sq.doctor.bean.HospitalInfo;
import com.elvonia.sq.doctor.callback.LocationReceiver;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.elvonia.sq.doctor.okhttputils.request.BaseRequest;
import com.elvonia.sq.doctor.utils.AMapUtil;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.SelectCityWindow;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerView;
import com.elvonia.sq.doctor.widget.xrecyclerview.XRecyclerViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function： 选择服务机构页面。
 * <p/>
 * <pre>
 *     AMap.OnMarkerClickListener   地图marker点击监听器。
 *     AMap.OnMapLoadedListener     地图加载监听器
 *     LocationReceiver             定位监听器
 *     GeocodeSearch.OnGeocodeSearchListener   地址转坐标监听器
 *
 *
 * </pre>
 */
public class ChooseServiceInstituteActivity extends BaseFragmentActivity implements AMap.OnMarkerClickListener,
        AMap.OnMapLoadedListener, LocationReceiver, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnCameraChangeListener, Inputtips.InputtipsListener, ErrorView.ErrorViewEventListener {
    private MapView mMapView;
    private AMap mAMap;                             //地图实例
    private TextView mCityLocationView;             //显示城市的View
    private XRecyclerView listView;                 //机构列表展示

    private RelativeLayout mRelativeMapContainer;
    private LinearLayout mLinearSelectCity;
    private TextView mAppointmentTip;

    private Marker mLastClickMarker;                //上次点击的marker

    private SelectCityWindow mSelectCityWindow;     //选择城市的窗口
    /**
     * Request types. Each one's decimal string becomes the request flag, which onSuccess, onError
     * and onNetworkError read back with Integer.parseInt.
     */
    private final int REQUEST_INSTITUTE_DATA = 1;
    private final int REQUEST_GET_CITIES = 2;
    /**
     * Rows expected per page. Past page 1, the list stops offering more once the total row count
     * falls short of mPage * PAGE_COUNT; for example, page 3 with 55 rows is under 60.
     */
    private final int PAGE_COUNT = 20;

    private City mQueryCity;                        //查询的城市
    private List<HospitalInfo> mHospitalInfoList = new ArrayList<>();   //存储医院信息
    /**
     * Filled from the city list and read by the city callback to find the id for a chosen name. A
     * repeated name keeps the id that came later in the array.
     */
    private Map<String, Integer> mCityMap = new HashMap<>();            //存储支持的城市信息。
    private GeocodeSearch mGeocodeSearch;                               //地址转坐标
    /**
     * Read only by onRegeocodeSearched to aim the camera; nothing in this class assigns a new
     * point.
     */
    private LatLonPoint mLatLonPoint = new LatLonPoint(40.003662, 116.465271); //经纬度坐标信息。

    private CommonRecyclerViewAdapter adapter;
    /**
     * Marker i stands for hospital row i. mLastClickMarkId is the index of the highlighted marker
     * and row.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    private int mLastClickMarkId = 0;
    /**
     * 1-based page sent as "page". Page 1 replaces the list and the markers; higher pages append
     * to them.
     */
    private int mPage = 1;                                  //默认页码为第一页数据。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_service_institute);
        initView();
        initMap(savedInstanceState);
        setListener();

        // The intent must carry extras, because getExtras() is dereferenced with no check.
        mQueryCity = getIntent().getExtras().getParcelable("query_city");
        if (mQueryCity != null) {
            // An empty name only changes the label to 北京市; mQueryCity keeps its own id, which the
            // request then sends.
            mCityLocationView.setText(TextUtils.isEmpty(mQueryCity.getName()) ? "北京市" : mQueryCity.getName());
        }

        // First load. initView has already put the error view in loading mode, so the page loads
        // behind it.
        commonRequest("/appointment/hospital/", REQUEST_INSTITUTE_DATA);
    }

    /**
     * function: 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // The MapView needs onCreate with the saved state before getMap. onResume, onPause and
        // onDestroy below forward the other lifecycle calls.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setOnMapLoadedListener(this);
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        // Geocoder answers arrive through onGeocodeSearched and onRegeocodeSearched on this
        // activity.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * function:初始化界面
     */
    protected void initView() {
        mMapView = (MapView) findViewById(R.id.activity_location_map);
        mCityLocationView = (TextView) findViewById(R.id.tv_city_get_location);
        errorView = (ErrorView) findViewById(R.id.choose_service_errorview);
        mRelativeMapContainer = (RelativeLayout) findViewById(R.id.service_map_container);
        mLinearSelectCity = (LinearLayout) findViewById(R.id.service_top_selectcity_container);
        mAppointmentTip = (TextView) findViewById(R.id.service_appointment_tip);
        listView = (XRecyclerView) findViewById(R.id.lv_choose_service);
        XRecyclerViewManager.initLinearLayoutManager(this, listView, false);

        // The map starts hidden behind the loading view. parseInstituteData shows the map, city
        // bar and tip only once a non-empty page arrives.
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        mRelativeMapContainer.setVisibility(View.GONE);
    }

    /**
     * function: 城市选择按钮点击监听事件
     *
     * @param view
     */
    public void onCityLocationClicked(View view) {
        // The back button closes the screen. On the first use of the arrow or label, the city list
        // is fetched and parseCityData builds the window; later clicks reuse that window with the
        // current city marked.
        switch (view.getId()) {
            case R.id.iv_city_location_back:                //返回按钮点击监听事件
                // The soft keyboard is hidden first if it is showing, then the activity finishes.
                if (SysUtils.isSoftKeyboardShow()) {
                    SysUtils.showSoftKeyboard(getWindow().getDecorView(), false);
                }
                finish();
                break;
            case R.id.iv_location_down_arrow:               //向下箭头按钮的点击监听事件
            case R.id.tv_city_get_location:                 //显示城市的TextView按钮的监听事件。
                if (mSelectCityWindow != null) {
                    mSelectCityWindow.setCurrentCity(mQueryCity.getName());
                    mSelectCityWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                } else {
                    commonRequest("/appointment/city/", REQUEST_GET_CITIES);
                }
                break;
        }
    }

    /**
     * function:设置一些界面交互事件监听。
     */
    protected void setListener() {
        errorView.addErrorViewEventListener(this);
        //设置下拉刷新和加载更多监听
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts at page 1, so parseInstituteData and addMarkers2Map
                // replace the list and markers instead of appending.
                mPage = 1;
                commonRequest("/appointment/hospital/", REQUEST_INSTITUTE_DATA);
            }

            @Override
            public void onLoadMore() {
                // mPage is raised before the request, so the request asks for the next page.
                mPage++;commonRequest("/appointment/hospital/", REQUEST_INSTITUTE_DATA);
            }

        });

    }

    @Override
    public void onRetryRequest() {
        // Setting isInited makes commonRequest hide the list behind the loading view. Pull refresh
        // is turned back on, and the page in mPage is asked for again.
        isInited = true;
        listView.setPullRefreshEnabled(true);
        commonRequest("/appointment/hospital/", REQUEST_INSTITUTE_DATA);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping the marker that is already highlighted changes nothing. Returning false leaves
        // the event unconsumed, so the map's default marker handling still runs.
        if (mLastClickMarker != null && mLastClickMarker.getId().equals(marker.getId())) {
            return false;
        }

        BitmapDescriptor redBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_red);
        BitmapDescriptor blueBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_blue);
        // The loop finds the tapped marker's index, turns it blue and turns the marker at the old
        // index red. It then moves isSelected between the matching rows. Example: highlight at 0,
        // tap marker 3: marker 3 turns blue and marker 0 red, row 3 is selected and row 0 cleared,
        // and mLastClickMarkId becomes 3.
        for (int i = 0; i < mMarkerList.size(); i++) {

            Marker tempMarker = mMarkerList.get(i);
            if (!tempMarker.equals(marker)) {
                continue;
            }

            tempMarker.setIcon(blueBitmapDescriptor);
            Marker lastMarker = mMarkerList.get(mLastClickMarkId);
            lastMarker.setIcon(redBitmapDescriptor);
            mLastClickMarker = marker;
            mHospitalInfoList.get(i).isSelected = true;
            mHospitalInfoList.get(mLastClickMarkId).isSelected = false;

            if (adapter != null) {
                // Redraws the rows so that the grey background follows the selection.
                adapter.notifyDataSetChanged();
            }

            mLastClickMarkId = i;
            break;
        }

        return false;
    }

    @Override
    public void onReceiveLocation(LatLng latLng) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The mode is reset before any check, so the loading view ends even on failure.
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        if (regeocodeResult == null) {
            postToast(R.string.get_no_data);
            return;
        }

        // 1000 is taken as the success code; any other code shows the query-failed toast.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The camera moves to the fixed mLatLonPoint at zoom 10, not to the returned
                // address.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(mLatLonPoint), 10));
            } else {
                postToast(getResources().getString(R.string.get_no_data));
            }
        } else {
            postToast(getResources().getString(R.string.query_failed));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
        // This is the answer to the city query started in the city callback. A code other than
        // 1000 shows the query-failed toast and leaves the camera where it is.
        if (rCode != 1000) {
            postToast(R.string.query_failed);
            return;
        }

        List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
        if (addressList == null || addressList.size() <= 0) {
            postToast(R.string.get_no_data);
            return;
        }

        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                && geocodeResult.getGeocodeAddressList().size() > 0) {
            // The first match for "医院" in the chosen city becomes the camera centre at zoom 10.
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(address
                    .getLatLonPoint()), 10));
        } else {
            postToast(getResources().getString(R.string.abnormal_data));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {

    }


    /**
     * Turns one page of JSON into HospitalInfo rows, merges them into mHospitalInfoList, then on
     * the UI thread ends the list's loading state and calls setAdapter.
     */
    private void parseInstituteData(JSONArray jsonArray) throws JSONException {
        if (jsonArray != null && jsonArray.length() > 0) {
            List<HospitalInfo> cacheList = new ArrayList<>();
            cacheList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                HospitalInfo hospitalInfo = new HospitalInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // hospitalid stays a string here; the row click later converts it with
                // Integer.parseInt, so it must hold a decimal number.
                hospitalInfo.hospitalid = jsonObject.optString("id");
                hospitalInfo.hospitalname = jsonObject.optString("hospitalname");
                hospitalInfo.address = jsonObject.optString("hospitaldz");
                hospitalInfo.lat = jsonObject.optDouble("lat");
                hospitalInfo.lng = jsonObject.optDouble("logn");
                hospitalInfo.picurl = jsonObject.optString("image");
                hospitalInfo.distance = jsonObject.optString("distance");
                hospitalInfo.is_self = jsonObject.optInt("is_self");
                // Every new row starts unselected; addMarkers2Map then selects row 0.
                hospitalInfo.isSelected = false;
                cacheList.add(hospitalInfo);
            }

            if (mHospitalInfoList == null) {
                mHospitalInfoList = new ArrayList<>();
            }

            // Page 1 replaces the rows; later pages are added after the rows already held.
            if (mPage == 1) {
                mHospitalInfoList.clear();
            }

            mHospitalInfoList.addAll(cacheList);


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.refreshComplete();
                    listView.loadMoreComplete();
                    listView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);

                    // Example: page 2 with 35 rows in all is below 40, so load-more is turned off.
                    // A short page 1 never turns it off here.
                    if (mPage != 1 && mHospitalInfoList.size() < mPage * PAGE_COUNT) {
                        listView.setNoMore(true);
                    }

                    mAppointmentTip.setVisibility(View.VISIBLE);
                    mRelativeMapContainer.setVisibility(View.VISIBLE);
                    mLinearSelectCity.setVisibility(View.VISIBLE);
                    // Creates the adapter on the first page and only notifies it afterwards. Both
                    // paths then bring the markers up to date.
                    setAdapter();
                }
            });
        } else {
            // An empty or null array leaves the existing list and markers unchanged. On page 1 it
            // switches to the no-data picture; on a later page the rows already loaded show again
            // and loading ends with no more to load.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPage == 1) {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    } else {
                        listView.setNoMore(true);
                        listView.setVisibility(View.VISIBLE);
                        errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    }
                }
            });
        }
    }

    private void setAdapter() {
        // An adapter already exists, so the rows are redrawn and markers are added for the new
        // rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            addMarkers2Map();
            return;
        }


        // The first non-empty page creates the adapter over mHospitalInfoList, binds it to the
        // list and places the markers.
        adapter = new CommonRecyclerViewAdapter<HospitalInfo, ViewHolder>(R.layout.item_service_institute,
                mHospitalInfoList) {
            @Override
            public ViewHolder initView(View container) {
                return new ViewHolder(container);
            }

            @Override
            public void initData(ViewHolder holder, int position, HospitalInfo item) {
                holder.iv_service_institute.setImageUrl(item.picurl);
                holder.tv_service_institute_name.setText(item.hospitalname);
                holder.tv_service_institute_addr.setText(item.address);
                holder.tv_self_hospital.setVisibility(item.is_self == 1 ? View.VISIBLE : View.GONE);
                // A selected row is grey (229, 229, 229) and every other row is white, matching
                // the blue marker.
                if (item.isSelected) {
                    holder.mRootContainer.setBackgroundColor(Color.rgb(229, 229, 229));
                } else {
                    holder.mRootContainer.setBackgroundColor(Color.WHITE);
                }
            }
        };
        listView.setAdapter(adapter);
        addMarkers2Map();

        // A tapped row returns its name and its id as an int through RESULT_OK, then closes the
        // screen.
        adapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("hospital_name", mHospitalInfoList.get(position).hospitalname);
                intent.putExtra("hospital_id", Integer.parseInt(mHospitalInfoList.get(position).hospitalid));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Holds the views of one item_service_institute row, each found once when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView iv_service_institute;
        TextView tv_service_institute_name, tv_service_institute_addr, tv_self_hospital;
        LinearLayout mRootContainer;

        public ViewHolder(View container) {
            super(container);
            mRootContainer = (LinearLayout) container.findViewById(R.id.item_department_root);
            iv_service_institute = (NetworkImageView) container.findViewById(R.id.iv_service_institute);
            tv_service_institute_name = (TextView) container.findViewById(R.id.tv_service_institute_name);
            tv_service_institute_addr = (TextView) container.findViewById(R.id.tv_service_institute_addr);
            tv_self_hospital = (TextView) container.findViewById(R.id.tv_myself_hospital_message);
        }
    }

    /**
     * function:  将医院的信息填充到地图上。
     */
    private void addMarkers2Map() {
        // Adds markers for rows that have none yet, then highlights the first marker and row.
        if (mMarkerList == null) {
            mMarkerList = new ArrayList<>();
        }

        // Page 1 clears every overlay on the map along with the marker list, so marker indices
        // restart at 0.
        if (mPage == 1) {
            mAMap.clear();
            mMarkerList.clear();
        }

        HospitalInfo hospitalInfo;
        // 只为还没有marker的医院添加marker，保持marker与医院列表一一对应
        for (int i = mMarkerList.size(); i < mHospitalInfoList.size(); i++) {
            hospitalInfo = mHospitalInfoList.get(i);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_red);
            MarkerOptions markerOptions = new MarkerOptions();
            // The anchor at (0.5, 0.5) centres the icon on the hospital's position.
            markerOptions.anchor(0.5f, 0.5f).icon(bitmapDescriptor);
            Marker marker = mAMap.addMarker(markerOptions);
            marker.setPosition(new LatLng(hospitalInfo.lat, hospitalInfo.lng));
            mMarkerList.add(marker);
        }

        // After every sync, marker 0 is blue, row 0 is selected and mLastClickMarkId returns to 0.
        // The adapter is notified so the grey row shows.
        if (mMarkerList.size() > 0) {
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_blue);
            Marker marker = mMarkerList.get(0);
            marker.setIcon(bitmapDescriptor);
            mLastClickMarkId = 0;
            mHospitalInfoList.get(0).isSelected = true;
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view resumes with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onDestroy() {
        // The city window is released before super.onDestroy, and the map view after it.
        if (mSelectCityWindow != null) {
            mSelectCityWindow.onDestroy();
        }
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Fills mCityMap and a name array in server order, then opens the city window on the UI
     * thread. A null or empty array shows a toast and leaves mSelectCityWindow null, so the next
     * city click fetches the list again.
     */
    private void parseCityData(JSONArray data) throws JSONException {
        if (data != null && data.length() > 0) {
            if (mCityMap == null) {
                mCityMap = new HashMap<>();
            }

            // Declared final so that the UI runnable below can capture it.
            final String[] cityNameArray = new String[data.length()];
            JSONObject cityJson;
            City city;

            for (int i = 0; i < data.length(); i++) {
                cityJson = data.getJSONObject(i);
                // The City object only carries the name into the array; it is not kept.
                city = new City();
                city.setName(cityJson.optString("name"));
                city.setCityid(cityJson.optInt("id"));
                mCityMap.put(cityJson.optString("name"), cityJson.optInt("id"));
                cityNameArray[i] = city.getName();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initSelectWindow(cityNameArray);
                }
            });
        } else {
            postToast(getResources().getString(R.string.load_city_failed));
        }
    }

    /**
     * Builds the city window, shows it at the bottom of the content view and wires its callback. A
     * null array throws before anything is shown.
     */
    private void initSelectWindow(String[] cityNameArray) {
        if (cityNameArray == null) {
            throw new NullPointerException(" the cityNameArray is a null reference . ");
        }
        mSelectCityWindow = new SelectCityWindow(this, cityNameArray);
        mSelectCityWindow.setCurrentCity(mQueryCity.getName());
        mSelectCityWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        mSelectCityWindow.setSelectCityCallback(new SelectCityWindow.SelectCityCallback() {
            @Override
            public void onBlockCallback(City data) {
                // A chosen city shows the loading view and updates mQueryCity's name and its id
                // from mCityMap. It then starts a geocode to move the map, and reloads from page
                // 1.
                errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                mQueryCity.setName(data.getName());
                mQueryCity.setCityid(mCityMap.get(data.getName()));
                // A keyword query for "医院" inside the chosen city; its answer goes to
                // onGeocodeSearched.
                GeocodeQuery query = new GeocodeQuery("医院", data.getName());
                mGeocodeSearch.getFromLocationNameAsyn(query);
                mCityLocationView.setText(data.getName());


                mPage = 1;
                listView.setPullRefreshEnabled(true);
                commonRequest("/appointment/hospital/", REQUEST_INSTITUTE_DATA);
            }
        });
    }


    private void commonRequest(String url, int requestType) {
        // The request carries its type as its flag, and onSuccess chooses the parser from the
        // flag of the request that it answers, whichever request was started since.
        BaseRequest baseRequest = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl(url)).flag(String.valueOf(requestType));
        // Hospital requests send api_version, city_id and page. City requests send only
        // api_version and show a loading dialog, which onSuccess dismisses.
        switch (requestType) {
            case REQUEST_INSTITUTE_DATA:
                // Only once isInited is set is the list hidden behind the loading view; the very
                // first load relies on initView's loading mode.
                if (isInited) {
                    listView.setVisibility(View.GONE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
                }
                baseRequest.addParams("api_version", "v1")
                        .addParams("city_id", String.valueOf(mQueryCity.getCityid()))
                        .addParams("page", String.valueOf(mPage));
                break;
            case REQUEST_GET_CITIES:
                showLoadingDialog(getResources().getString(R.string.load_city_start));
                baseRequest.addParams("api_version", "v1");
                break;
        }

        // The enqueued call is kept in the inherited call field, and its answer comes back through
        // simpleWrapsRequestCallback.
        call = baseRequest.builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        // Every successful answer dismisses the loading dialog, whichever request it belongs to.
        dismissLoadingDialog();
        int requestType = Integer.parseInt(flag);
        try {
            // Status 1 means the data array is parsed. Any other status ends a hospital load,
            // switches to the no-data picture and shows the server's "msg".
            if (jsonObject.getInt("status") == 1) {
                if (requestType == REQUEST_INSTITUTE_DATA) {
                    parseInstituteData(jsonObject.getJSONArray("data"));
                } else if (requestType == REQUEST_GET_CITIES) {
                    parseCityData(jsonObject.getJSONArray("data"));
                }
            } else {
                if (requestType == REQUEST_INSTITUTE_DATA) {
                    dealWithNoData();
                }

                setErrorMod(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE, null);
                postToast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        // A failed hospital page ends the list's refresh or load-more and hides the list, so the
        // next load is the retry, which asks again for the page that mPage still holds.
        if (Integer.parseInt(flag) == REQUEST_INSTITUTE_DATA) {
            dealWithNoData();
        }
        setErrorMod(ErrorView.ErrorMode.MODE_ERROR,null);
        postToast(e.getMessage());
    }

    @Override
    protected void onNetworkError(String url, String flag, Object[] wraps) {
        super.onNetworkError(url, flag, wraps);
        // An unreachable host ends the hospital page's loading the same way as a failed answer.
        if (Integer.parseInt(flag) == REQUEST_INSTITUTE_DATA) {
            dealWithNoData();
        }
        setErrorMod(ErrorView.ErrorMode.MODE_ERROR,null);
    }

    /**
     * Ends refresh and load-more and hides the list, map, city bar and tip. The last three are
     * found by id, and these are the same views held in the fields.
     */
    private void dealWithNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.refreshComplete();
                listView.loadMoreComplete();
                listView.setVisibility(View.GONE);
                findViewById(R.id.service_map_container).setVisibility(View.GONE);
                findViewById(R.id.service_top_selectcity_container).setVisibility(View.GONE);
                findViewById(R.id.service_appointment_tip).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the mode change to the UI thread. An empty or null message uses the one-argument
     * setMode; otherwise the message is passed along.
     */
    private void setErrorMod(final ErrorView.ErrorMode errorMod, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(message)) {
                    errorView.setMode(errorMod);
                } else {
                    errorView.setMode(errorMod, message);
                }
            }
        });

    }

}
