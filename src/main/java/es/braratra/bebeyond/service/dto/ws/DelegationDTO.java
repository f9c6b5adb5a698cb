package es.braratra.bebeyond.service.dto.ws;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

import es.braratra.bebeyond.R;
import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Client address record that serves both as a JSON data object and as a map cluster item.
 * Street-type code, street, number, floor, door, block and access are kept as separate fields, and
 * latitude and longitude give the marker position. toString(Context) and getShortAddress join the
 * type, street and number into one line, looking up the street type in the way_types string array.
 * getComplementAddress builds the second line from floor, door, block and access. Each flag
 * ("esPrincipal", "esFiscal", "esEnvio", "esInstalacion") is a Boolean, so it may be null when the
 * JSON omits it.
 */
public class DelegationDTO extends BaseDTO implements ClusterItem {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;
    /**
     * An index into R.array.way_types, used by toString(Context) and getShortAddress. It must be
     * within that array's bounds.
     */
    @SerializedName("via")
    private Integer way;
    @SerializedName("direccion")
    private String address;
    @SerializedName("numero")
    private String number;
    @SerializedName("piso")
    private String flat;
    @SerializedName("puerta")
    private String door;
    @SerializedName("bloque")
    private String bloque;
    @SerializedName("acceso")
    private String acceso;
    @SerializedName("codigoPostal")
    private PostalCodeDTO postalCode;
    /**
     * Latitude and longitude are boxed, so they are null when absent, and getPosition needs both
     * set.
     */
    @SerializedName("latitud")
    private Double latitude;
    @SerializedName("longitud")
    private Double longitude;
    @SerializedName("cliente")
    private ClientDTO client;
    @SerializedName("esPrincipal")
    private Boolean isPrincipal;
    @SerializedName("esFiscal")
    private Boolean isFiscal;
    @SerializedName("esEnvio")
    private Boolean isEnvio;
    @SerializedName("esInstalacion")
    private Boolean isInstalacion;

    public DelegationDTO() {

    }

    /**
     * There is no setter, so id comes only from deserialization.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getWay() {
        return way;
    }

    public void setWay(Integer way) {
        this.way = way;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFlat() {
        return flat;
    }

    public void setFlat(String flat) {
        this.flat = flat;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public PostalCodeDTO getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(PostalCodeDTO postalCode) {
        this.postalCode = postalCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public ClientDTO getClient() {
        return client;
    }

    public void setClient(ClientDTO client) {
        this.client = client;
    }

    public Boolean getIsPrincipal() {
        return isPrincipal;
    }

    public void setIsPrincipal(Boolean isPrincipal) {
        this.isPrincipal = isPrincipal;
    }

    public Boolean getIsFiscal() {
        return isFiscal;
    }

    public void setIsFiscal(Boolean isFiscal) {
        this.isFiscal = isFiscal;
    }

    public Boolean getIsEnvio() {
        return isEnvio;
    }

    public void setIsEnvio(Boolean isEnvio) {
        this.isEnvio = isEnvio;
    }

    public Boolean getInstalacion() {
        return isInstalacion;
    }

    public void setInstalacion(Boolean isInstalacion) {
        this.isInstalacion = isInstalacion;
    }

    /**
     * Joins the street type, street and number with spaces, adding each part only if it is
     * non-null. Example: way 0, address "Mayor", number "5" gives the first way_types entry
     * followed by " Mayor 5". If way is null the result starts with a space, as in " Mayor 5", and
     * an empty number still adds a trailing space.
     */
    public String toString(Context context) {
        StringBuilder sb = new StringBuilder();
        if (way != null) {
            sb.append(context.getResources().getStringArray(R.array.way_types)[way]);
        }
        if (address != null) {
            sb.append(" ");
            sb.append(address);
        }
        if (number != null) {
            sb.append(" ");
            sb.append(number);
        }
        return sb.toString();
    }

    /**
     * Like toString(Context), but the number follows ", " and is skipped when empty as well as
     * when null. Example: way 0, address "Mayor", number "5" gives the first way_types entry
     * followed by " Mayor, 5". With number "" it gives the entry followed by " Mayor".
     */
    public String getShortAddress(Context context) {
        StringBuilder sb = new StringBuilder();
        if (way != null) {
            sb.append(context.getResources().getStringArray(R.array.way_types)[way]);
        }
        if (address != null) {
            sb.append(" ");
            sb.append(address);
        }
        if (!TextUtils.isEmpty(number)) {
            sb.append(", ");
            sb.append(number);
        }
        return sb.toString();
    }

    /**
     * Each present part gets its localized label. Example: flat "2", door "", bloque "B", acceso
     * null gives the flat label followed by " 2, ", then the bloque label followed by " B". When
     * all four parts are empty the result is "".
     */
    public String getComplementAddress(Context context) {

        StringBuilder sb = new StringBuilder();
        // Each part is skipped when it is null or empty. The separator is only added when a later
        // part is neither null nor empty.
        if (flat != null && !TextUtils.isEmpty(flat)) {
            sb.append(context.getResources().getString(R.string.flat));
            sb.append(" ");
            sb.append(flat);
            if (!TextUtils.isEmpty(door) || !TextUtils.isEmpty(bloque) || !TextUtils.isEmpty(acceso)) {
                sb.append(", ");
            }
        }
        if (door != null && !TextUtils.isEmpty(door)) {
            sb.append(context.getResources().getString(R.string.door));
            sb.append(" ");
            sb.append(door);
            if (!TextUtils.isEmpty(bloque) || !TextUtils.isEmpty(acceso)) {
                sb.append(", ");
            }
        }
        if (bloque != null && !TextUtils.isEmpty(bloque)) {
            sb.append(context.getResources().getString(R.string.bloque));
            sb.append(" ");
            sb.append(bloque);
            if (!TextUtils.isEmpty(acceso)) {
                sb.append(", ");
            }
        }

        if (acceso != null && !TextUtils.isEmpty(acceso)) {
            sb.append(context.getResources().getString(R.string.access));
            sb.append(" ");
            sb.append(acceso);
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * Used by the map clustering library to place the marker. Both coordinates are unboxed, so
     * both must be non-null.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(getLatitude(), getLongitude());
    }

    public String getBloque() {
        return bloque;
    }

    public void setBloque(String bloque) {
        this.bloque = bloque;
    }

    public String getAcceso() {
        return acceso;
    }

    public void setAcceso(String acceso) {
        this.acceso = acceso;
    }
}
