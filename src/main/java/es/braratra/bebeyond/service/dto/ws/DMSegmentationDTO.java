/*
 * Holds the segmentation choices the server sends for a client form, read by Gson from the Spanish
 * keys in each @SerializedName. The fonts and segments are the options for the single choices that
 * SegmentationDTO stores. The three label lists share the LabelDTO type, so one label can appear
 * in several of them.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Segmentation master data: the fonts, segments and labels offered, and which labels the user may assign or delete.
 */
public class DMSegmentationDTO extends BaseDTO {

    /**
     * A key missing from the JSON leaves its list null rather than empty, so each getter's result
     * needs a null check before it is iterated.
     */
    @SerializedName("fuentes")
    private List<FontDTO> fonts;
    @SerializedName("segmentos")
    private List<SegmentDTO> segments;
    @SerializedName("etiquetasDisponibles")
    private List<LabelDTO> labelsAvailables;
    @SerializedName("etiquetasAsignar")
    private List<LabelDTO> labelsAsign;
    @SerializedName("etiquetasEliminar")
    private List<LabelDTO> labelsDelete;

    public DMSegmentationDTO() {
    }

    public List<FontDTO> getFonts() {
        return fonts;
    }

    public void setFonts(List<FontDTO> fonts) {
        this.fonts = fonts;
    }

    public List<SegmentDTO> getSegments() {
        return segments;
    }

    public void setSegments(List<SegmentDTO> segments) {
        this.segments = segments;
    }

    public List<LabelDTO> getLabelsAvailables() {
        return labelsAvailables;
    }

    public void setLabelsAvailables(List<LabelDTO> labelsAvailables) {
        this.labelsAvailables = labelsAvailables;
    }

    /**
     * The list is returned as held, not copied, so changes made through it alter this DTO.
     */
    public List<LabelDTO> getLabelsAsign() {
        return labelsAsign;
    }

    public void setLabelsAsign(List<LabelDTO> labelsAsign) {
        this.labelsAsign = labelsAsign;
    }

    public List<LabelDTO> getLabelsDelete() {
        return labelsDelete;
    }

    public void setLabelsDelete(List<LabelDTO> labelsDelete) {
        this.labelsDelete = labelsDelete;
    }
}
