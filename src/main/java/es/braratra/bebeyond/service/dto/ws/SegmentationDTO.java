/*
 * A client's chosen source, segment and labels, read by Gson. Each part is one of the options
 * DMSegmentationDTO lists, stored as a full object rather than as an id.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Segmentation of a client: its source, segment and labels.
 */
public class SegmentationDTO extends BaseDTO {

    @SerializedName("fuente")
    private FontDTO font;
    @SerializedName("segmento")
    private SegmentDTO segment;
    /**
     * Holds many labels against one source and one segment; a missing key leaves the list null,
     * not empty.
     */
    @SerializedName("etiquetas")
    private List<LabelDTO> labels;

    public SegmentationDTO() {
    }

    public FontDTO getFont() {
        return font;
    }

    public void setFont(FontDTO font) {
        this.font = font;
    }

    public SegmentDTO getSegment() {
        return segment;
    }

    public void setSegment(SegmentDTO segment) {
        this.segment = segment;
    }

    public List<LabelDTO> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelDTO> labels) {
        this.labels = labels;
    }
}
