package es.braratra.bebeyond.service.direction.dto;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * One route of a Directions answer: the box that holds it, its whole line as an encoded polyline
 * and one leg per stretch between two consecutive points.
 */
public class Route extends BaseDTO {

    private Bounds bounds;
    private OverviewPolyline overview_polyline;
    private List<Leg> legs;

    public Bounds getBounds() {
        return bounds;
    }

    public void setBounds(Bounds bounds) {
        this.bounds = bounds;
    }

    public OverviewPolyline getOverview_polyline() {
        return overview_polyline;
    }

    public void setOverview_polyline(OverviewPolyline overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }

    /**
     * "overview_polyline": {"points": "..."}, the line in the encoded polyline format.
     */
    public static class OverviewPolyline extends BaseDTO {

        private String points;

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
