/*
 * Runs a map screen on the AMap SDK. It owns a SupportMapFragment, feeds device location to the
 * map, turns the camera centre into an address by reverse geocoding, and fetches address
 * suggestions for a keyword. initMap must run first: it gets the map, registers this object as
 * location source and camera listener, and creates the geocoder used when the camera stops.
 * Results go to the base model through resultSuccess with integer codes: 2 while the camera moves,
 * 1 with the resolved address, 3 after init, and 8 with suggestion lists. locationInfo and
 * searchAddress later read the address fields that the last reverse geocode filled in.
 */
package com.tuya.smart.map.amap.model;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;
import com.tuya.smart.map.mvp.model.IMapModel;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AMapModel extends BaseModel implements IMapModel, LocationSource, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, Inputtips.InputtipsListener {
    private GeocodeSearch mGeocodeSearch;
    private OnLocationChangedListener mOnLocationChangedListener;
    private AMapLocationClient mLocationClient;
    private AMap aMap;
    /**
     * These start as empty strings, so locationInfo and searchAddress see empty values rather than
     * null before the first reverse geocode; the other address fields start as null.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict;
    private String mTownship;
    private String mNeighborhood;
    /**
     * Camera-centre coordinates stored when the camera stops; these are not the device position,
     * which is held in mLocation.
     */
    private double lat;
    private double lng;
    private String mAddress;
    private AMapLocation mLocation;
    /**
     * Becomes true once the first usable fix has centred the camera, so later fixes leave the
     * camera where the user moved it.
     */
    private boolean mLocationGet = false;
    private CameraUpdate mCameraUpdate;
    /**
     * AMap result code for success, checked by both the reverse geocode callback and the input-tip
     * callback.
     */
    private static final int SEARCH_SUCCESS_CODE = 1000;
    /**
     * Created with the model and handed out by getMapView; initMap reads the map from this same
     * instance.
     */
    private SupportMapFragment supportMapFragment = new SupportMapFragment();

    public AMapModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {
        // Stops and releases the location client just as deactivate does; nulling it lets a later
        // activate build a new client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onLowMemory() {
        if (null != supportMapFragment) {
            supportMapFragment.onLowMemory();
        }
    }

    @Override
    public boolean isForeign() {
        return false;
    }

    @Override
    public boolean initMap() {
        boolean isSuccess = true;
        try {
            // A RemoteException anywhere in this setup makes initMap return false and leaves the
            // remaining steps undone.
            MapsInitializer.initialize(mContext);
            aMap = supportMapFragment.getMap();
            // With this object as location source, turning on my-location makes the map call
            // activate, which starts location updates.
            aMap.setLocationSource(this);
            aMap.setMyLocationEnabled(true);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            // Zoom 17 here matches the level used by every recentring call below.
            mCameraUpdate =  CameraUpdateFactory.zoomTo(17);
            aMap.animateCamera(mCameraUpdate);
            aMap.setOnCameraChangeListener(this);
            mGeocodeSearch = new GeocodeSearch(mContext);
            mGeocodeSearch.setOnGeocodeSearchListener(this);
            // Sent only when every setup step has succeeded.
            resultSuccess(3, "");
        } catch (RemoteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public void positioning() {
        // Does nothing until a first fix has arrived in onLocationChanged; otherwise it recentres
        // at zoom 17 with tilt and bearing 0.
        if (null != mLocation) {
            mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(mLocation.getLatitude(),
                            mLocation.getLongitude()), 17, 0, 0));
            if (aMap != null) {
                aMap.animateCamera(mCameraUpdate);
            }
        }
    }

    @Override
    public void manualPositioning() {
        // Same behaviour as positioning: it recentres on the last fix and does nothing without
        // one.
        if (null != mLocation) {
            mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(mLocation.getLatitude(),
                            mLocation.getLongitude()), 17, 0, 0));
            if (aMap != null) {
                aMap.animateCamera(mCameraUpdate);
            }
        }
    }

    @Override
    public LocationInfo locationInfo() {
        // Builds a fresh snapshot. lat and lng are the camera centre. After a failed reverse
        // geocode the address is empty, while province, city and the other text fields keep their
        // earlier values.
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setProvince(mProvince);
        locationInfo.setCity(mCity);
        locationInfo.setDistrict(mDistrict);
        locationInfo.setTownship(mTownship);
        locationInfo.setNeighorhood(mNeighborhood);
        locationInfo.setAddress(mAddress);
        locationInfo.setLat(lat);
        locationInfo.setLng(lng);
        return locationInfo;
    }

    @Override
    public void setGeoFences(LocationInfo fence) {

    }

    @Override
    public void searchAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            // Suggestions are limited to mCity from the last reverse geocode, which is an empty
            // string until one has succeeded.
            InputtipsQuery query = new InputtipsQuery(address, mCity);
            Inputtips inputtips = new Inputtips(mContext, query);
            inputtips.setInputtipsListener(this);
            inputtips.requestInputtipsAsyn();
        } else {
            // An empty query reports an empty list under the same code 8 that real suggestion
            // results use.
            resultSuccess(8, new ArrayList());
        }
    }

    @Override
    public void showPlaceAddress(TuyaLatLonAddress address) {
        if (address == null) {
            return;
        }
        // A zero latitude or longitude is taken as unset, and the camera stays put; otherwise,
        // once the move ends, onCameraChangeFinish geocodes the new centre.
        if (address.getLongitude() != 0 && address.getLatitude() != 0) {
            mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(address.getLatitude(), address.getLongitude()),
                    17, 0, 0));
            aMap.animateCamera(mCameraUpdate);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public Fragment getMapView() {
        return supportMapFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {
        // Only resume, save-state and low-memory calls are passed on to the fragment; the other
        // lifecycle hooks do nothing.
        if (supportMapFragment != null) {
            supportMapFragment.onResume();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (supportMapFragment != null) {
            supportMapFragment.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        resultSuccess(2, "");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Reverse geocode within radius 10000 of the stopped camera target, using AMap
        // coordinates. lat and lng are stored before this asynchronous query, so locationInfo
        // shows the new centre even if the lookup fails.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10000, GeocodeSearch.AMAP);
        lat = cameraPosition.target.latitude;
        lng = cameraPosition.target.longitude;
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
        // The client is created only once, in high-accuracy mode; later activate calls only
        // replace the listener.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if(SEARCH_SUCCESS_CODE == rCode) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            mProvince = regeocodeAddress.getProvince();
            mCity = regeocodeAddress.getCity();
            mDistrict = regeocodeAddress.getDistrict();
            mTownship = regeocodeAddress.getTownship();
            mNeighborhood = regeocodeAddress.getNeighborhood();
            // With a neighborhood present, the address is township plus neighborhood; otherwise it
            // is district plus township. For example, district A, township B and an empty
            // neighborhood give AB, while township B with neighborhood C gives BC.
            mAddress = TextUtils.isEmpty(mNeighborhood) ? mDistrict + mTownship : mTownship + mNeighborhood;
            // Falls back to the country name when both joined parts are empty.
            if (TextUtils.isEmpty(mAddress)) {
                mAddress = regeocodeAddress.getCountry();
            }
        } else {
            // Any failure code reports an empty address but keeps the earlier province, city and
            // other fields.
            mAddress = "";
        }
        resultSuccess(1, mAddress);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        mLocation = amapLocation;
        // A zero longitude or latitude counts as no fix, so only the first fix with both values
        // non-zero moves the camera.
        if (!mLocationGet && amapLocation.getLongitude() != 0 &&  mLocation.getLatitude() != 0) {
            mCameraUpdate = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(mLocation.getLatitude(),
                            mLocation.getLongitude()), 17, 0, 0));
            aMap.animateCamera(mCameraUpdate);
            mLocationGet = true;
        }
        if (null != mOnLocationChangedListener) {

        }
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        if (rCode == SEARCH_SUCCESS_CODE) {
            List<TuyaLatLonAddress> addressList = new ArrayList();
            for (Tip tip: tips) {
                TuyaLatLonAddress locationData = new TuyaLatLonAddress();
                // Tips without a point or a name are dropped, so the list can be shorter than
                // tips, or empty.
                if (tip.getPoint() != null && !TextUtils.isEmpty(tip.getName())) {
                    locationData.setLatitude(tip.getPoint().getLatitude());
                    locationData.setLongitude(tip.getPoint().getLongitude());
                    locationData.setAddress(tip.getName());
                    addressList.add(locationData);
                }
            }
            resultSuccess(8, addressList);
        } else {
            // On failure, the raw result code is passed to a toast and no list is sent.
            ToastUtil.showToast(mContext, rCode);
        }
    }
}
