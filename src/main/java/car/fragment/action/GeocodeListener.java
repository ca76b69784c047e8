/*
 * Fills the fragment's location labels from reverse-geocoding results. On code 1000 it builds a
 * province+district zone and picks a short detail address. It shows both and stores them in the
 * default MMKV under extra_location_zone and extra_location_address. Any other code shows fixed
 * resource texts and stores nothing, and forward-geocoding results are ignored.
 */
package car.fragment.action;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tencent.mmkv.MMKV;
import com.syvato.toc.car.fragment.CarFragment;

//逆地理编码查询监听
public class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    public final CarFragment fragment;

    public GeocodeListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        if (code == 1000) {
            //省+区
            String localProvinceCity = regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getDistrict();
            //设置省市区
            fragment.locationZoneText.setText(localProvinceCity);
            //保存省市区
            MMKV.defaultMMKV().encode("extra_location_zone", regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getDistrict());
            //详细地址：优先取第一个AOI名称，否则取乡镇
            String localAddress = regeocodeResult.getRegeocodeAddress().getAois().size() > 0 ? regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName() : regeocodeResult.getRegeocodeAddress().getTownship();
            // Removes as many leading characters as the zone has. For example, zone "AB" with
            // address "ABCD" gives "CD". The cut is always taken from the front, wherever contains
            // found the zone.
            if (localAddress.contains(localProvinceCity)) {
                localAddress = localAddress.substring(localProvinceCity.length());
            }
            // Caps the text at 10 characters plus "...": a 12-character address becomes 13
            // characters, and one of exactly 10 stays unchanged. This runs before saving, so MMKV
            // stores the shortened text.
            if (localAddress.length() > 10) {
                localAddress = localAddress.substring(0, 10) + "...";
            }
            // 展示地址
            fragment.locationAddressText.setText(localAddress);
            //保存详细地址
            MMKV.defaultMMKV().encode("extra_location_address", localAddress);
        } else {
            // On this path the MMKV values from any earlier success stay in place.
            fragment.locationZoneText.setText(2131821222);
            fragment.locationAddressText.setText(2131821223);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }
}
