package es.braratra.bebeyond.service.direction;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Assembles the query string for a directions call. The result starts with the output type, then
 * "?", then the parameters, for example "json?origin=A&destination=B&mode=walking".
 */
public class DirectionRequest {


    public static final String OUTPUT_JSON = "json";
    public static final String OUTPUT_XML = "xml";

    public static final String WALKING_MODE = "walking";
    public static final String DRIVING_MODE = "driving";
    public static final String TRANSIT_MODE = "transit";
    public static final String BICYCLING_MODE = "bicycling";

    /**
     * Every field except mRequest is static, so all builders share one set of values. A value set by
     * one build stays set for the next build unless it is overwritten, except the waypoints, which
     * belong to one request and are cleared by build().
     */
    private String mRequest;

    private static boolean mOptimize;
    private static String mOrigin;
    private static String mDestination;
    private static String mMode;
    private static String mOutput;
    private static String mRegion;
    private static List<String> mWaypoints;

    private DirectionRequest() {

    }

    private DirectionRequest(String request) {
        mRequest = request;
    }

    public String getParams() {
        return mRequest;
    }

    public static class Builder {

        public Builder() {

        }

        /**
         * The mode for getting the route
         *
         * @param mode must be walking, driving or bicycling
         * @return
         */
        public Builder mode(String mode) {
            // Only the four mode constants pass this check. Transit is then rejected as well, so
            // in practice only walking, driving and bicycling are accepted.
            if (!WALKING_MODE.equals(mode) && !TRANSIT_MODE.equals(mode) && !DRIVING_MODE.equals(mode) && !BICYCLING_MODE.equals(mode)) {
                throw new IllegalArgumentException("Mode doesn't exist");
            }
            if (TRANSIT_MODE.equals(mode)) {
                throw new IllegalArgumentException("Mode transit not supported yet");
            }
            mMode = mode;
            return this;
        }

        /**
         * Output type that indicate the return content
         *
         * @param type must be json or xml
         * @return
         */
        public Builder output(String type) {
            // The match is case-sensitive. OUTPUT_XML is "xml", so "Xml" or "XML" would throw
            // here.
            if (!OUTPUT_JSON.equals(type) && !OUTPUT_XML.equals(type)) {
                throw new IllegalArgumentException("Output must be JSON or XML");
            }
            mOutput = type;
            return this;
        }

        /**
         * The start point query
         *
         * @param origin the start of the route
         * @return
         */
        public Builder origin(String origin) {
            mOrigin = origin;
            return this;
        }

        /**
         * The destination point query
         *
         * @param destination the finish point of the route
         * @return
         */
        public Builder destination(String destination) {
            mDestination = destination;
            return this;
        }

        /**
         * The waypoints query
         *
         * @param waypoints
         * @return
         */
        public Builder waypoints(List<String> waypoints) {
            // Accepts 1 to 8 entries. An empty list throws here, and a null list throws
            // NullPointerException on size().
            if (waypoints.size() < 1 || waypoints.size() > 8) {
                throw new IllegalArgumentException("The number of waypoints must be between 1 and 8, both inclusive");
            }
            List<String> encodedWaypoints = new ArrayList<>();
            for (String way : waypoints) {
                try {
                    // Each waypoint is URL-encoded here, once. build() appends these values
                    // without encoding them again.
                    encodedWaypoints.add(URLEncoder.encode(way, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, that waypoint is logged and dropped, so the stored list
                    // can be shorter than the one passed in.
                    Log.e("Encoding Error", e.getMessage());
                }
            }
            mWaypoints = encodedWaypoints;

            return this;
        }

        /**
         * The default region for the query
         *
         * @param region the locale region 
         * @return
         */
        public Builder region(Locale region) {
            // Only the country code of the locale is kept, for example "ES" for Locale("es",
            // "ES"). For a locale with no country this gives an empty string, and build() then
            // emits "&region=".
            mRegion = region.getCountry();
            return this;
        }

        /**
         * Whether the waypoints should be optimized
         *
         * @param optimize by default false
         * @return
         */
        public Builder optimize(boolean optimize) {
            mOptimize = optimize;
            return this;
        }

        public DirectionRequest build() {
            StringBuilder builder = new StringBuilder();

            // The output type is checked first because it forms the path segment in front of "?".
            if (mOutput == null) {
                throw new IllegalStateException("You must provide an output type");
            }
            builder.append(mOutput);
            builder.append("?");

            if (mOrigin == null || mDestination == null) {
                throw new IllegalStateException("You must provide origin and destination");
            }
            try {
                builder.append("origin=");
                builder.append(URLEncoder.encode(mOrigin, "UTF-8"));
                builder.append("&destination=");
                builder.append(URLEncoder.encode(mDestination, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e("Error encoding", e.getMessage());
                // Callers must handle a null result when encoding fails.
                return null;
            }

            if (mWaypoints != null) {
                builder.append("&waypoints=");
                if (mOptimize) {
                    // "%7C" is the percent-encoded "|". The optimize flag comes before the
                    // waypoints, for example "&waypoints=optimize:true%7Ca%7Cb".
                    builder.append("optimize:true%7C");
                }
                for (int i = 0; i < mWaypoints.size(); i++) {
                    if (i != 0) {
                        builder.append("%7C");
                    }
                    builder.append(mWaypoints.get(i));
                }
                mWaypoints = null;
            }
            if (mMode != null) {
                builder.append("&mode=");
                builder.append(mMode);
            }

            if (mRegion != null) {
                builder.append("&region=");
                builder.append(mRegion);
            }
            return new DirectionRequest(builder.toString());
        }

    }
}
