/*
 * Holds one saved car favorite. Gson maps the annotated fields to JSON keys of the same names.
 * FavoriteDaoImpl stores every field except searchTip and hiddenButton in columns whose names add
 * an m prefix. FindMatchingFavorite compares status, addrName, lat, lon and userId against cached
 * copies.
 */
package app.car.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarFavoriteReturnBean implements Serializable {
    @SerializedName("addrDetail")
    public String addrDetail;
    @SerializedName("addrName")
    public String addrName;
    @SerializedName("addrType")
    public String addrType;
    /**
     * Has no SerializedName, so Gson uses the field name. It is stored in mDeleteSelected as 1 or
     * 0 and read back as true for any nonzero value.
     */
    public boolean deleteSelected;
    /**
     * An insert with favoriteId 0 binds NULL for mFavoriteId through nullif. Delete and update
     * find their row by this value.
     */
    @SerializedName("favoriteId")
    public long favoriteId;
    @SerializedName("from")
    public String from;
    /**
     * Has no column in the favorites table, so every bean read back from FavoriteDaoImpl starts
     * with false.
     */
    public boolean hiddenButton = false;
    @SerializedName("id")
    public String id;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;
    /**
     * Stored in the mPoiID column.
     */
    public String poiId;
    /**
     * Has no column in the favorites table, so beans read back from the DAO have null here.
     */
    public String searchTip;
    public boolean statusDelete;
    /**
     * FindMatchingFavorite only accepts cached entries whose status is 1.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("userId")
    public String userId;

    /**
     * Labels each value with its m-prefixed column-style name and quotes the string values; a null
     * string prints as null. FindMatchingFavorite logs its entries through this.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CarFavoriteReturnBean{mFavoriteId=");
        builder.append(this.favoriteId);
        builder.append(", mId='");
        builder.append(this.id).append('\'').append(", mUserId='");
        builder.append(this.userId).append('\'').append(", mAddrType='");
        builder.append(this.addrType).append('\'').append(", mAddrName='");
        builder.append(this.addrName).append('\'').append(", mLat=");
        builder.append(this.lat);
        builder.append(", mLon=");
        builder.append(this.lon);
        builder.append(", mStatus=");
        builder.append(this.status);
        builder.append(", mUpdateTime='");
        builder.append(this.updateTime).append('\'').append(", mFrom='");
        builder.append(this.from).append('\'').append(", mStatusDelete=");
        builder.append(this.statusDelete);
        builder.append(", mDeleteSelected=");
        builder.append(this.deleteSelected);
        builder.append(", mPoiID='");
        builder.append(this.poiId).append('\'').append(", mSearchTip='");
        builder.append(this.searchTip).append('\'').append(", mHiddenButton=");
        builder.append(this.hiddenButton);
        builder.append('}');
        return builder.toString();
    }
}
