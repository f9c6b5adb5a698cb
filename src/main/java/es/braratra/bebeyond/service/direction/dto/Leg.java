/*
 * Gson DTO for one leg of a Directions route. Its field names equal the JSON keys, so
 * start_location and end_location bind without annotations. Distance and duration each arrive as a
 * TextValue that pairs display text with a number.
 */
package es.braratra.bebeyond.service.direction.dto;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * One stretch of a route between two consecutive points: its length (metres), its time (seconds)
 * and where it starts and ends.
 */
public class Leg extends BaseDTO {

    private TextValue distance;
    private TextValue duration;
    /**
     * The underscored names are the JSON keys. Renaming them breaks parsing unless a
     * SerializedName annotation keeps the key.
     */
    private StartLocation start_location;
    private EndLocation end_location;

    public TextValue getDistance() {
        return distance;
    }

    public void setDistance(TextValue distance) {
        this.distance = distance;
    }

    public TextValue getDuration() {
        return duration;
    }

    public void setDuration(TextValue duration) {
        this.duration = duration;
    }

    public StartLocation getStart_location() {
        return start_location;
    }

    public void setStart_location(StartLocation start_location) {
        this.start_location = start_location;
    }

    public EndLocation getEnd_location() {
        return end_location;
    }

    public void setEnd_location(EndLocation end_location) {
        this.end_location = end_location;
    }

    /**
     * "distance" / "duration": {"text": "12 km", "value": 12000}.
     */
    public static class TextValue extends BaseDTO {

        private String text;
        /**
         * A Long rather than a long, so it is null when the JSON omits "value"; code that adds up
         * legs must check for that.
         */
        private Long value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Long getValue() {
            return value;
        }

        public void setValue(Long value) {
            this.value = value;
        }
    }
}
