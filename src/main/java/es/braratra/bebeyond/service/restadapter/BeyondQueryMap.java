package es.braratra.bebeyond.service.restadapter;

import java.util.HashMap;
import java.util.Map;

import retrofit.mime.TypedFile;

/**
 * Envoltorio de un {@link Map} de parámetros para las peticiones de retrofit.
 * 
 */
public class BeyondQueryMap {

	private Map<String, Object> wrappedMap;

	/**
	 * Instances come only from Builder.build(), which always sets the map.
	 */
	private BeyondQueryMap() {

	}

	/**
	 * Constructor privado para {@link BeyondQueryMap}.
	 * 
	 * @param wrappedMap
	 *            the wrapped map
	 */
	private BeyondQueryMap(Map<String, Object> wrappedMap) {
		this.wrappedMap = wrappedMap;
	}

	/**
	 * Obtiene {@link Map} envuelto.
	 * 
	 * @return the wrappedMap
	 */
	public Map<String, Object> getWrappedMap() {
		// The live map is returned, so changes by the caller affect this instance.
		return this.wrappedMap;
	}

	/**
	 * Builder para {@link BeyondQueryMap}.
	 */
	public static class Builder {

		/** The num pag. */
		private Integer numPag;

		/** The num elem. */
		private Integer numElem;

		/** The client class. */
		private Integer clientClass;

		/** The query. */
		private String query;

		/** The client id. */
		private Integer clientId;

		/** The delegation id. */
		private Integer delegationId;

		/** The type id. */
		private Integer typeId;

		/** The id. */
		Integer id;

		/** The typefunctionality. */
		String typefunctionality;

		/** The file. */
		private TypedFile file;

		/** The id subtype. */
		private String idSubtype;

		/** The reason task id. */
		private Integer reasonTaskId;

		/** The reason id. */
		private Integer reasonId;

		/** The state id. */
		private Integer stateId;

		/** The start date time. */
		private String startDateTime;

		/** The init date. */
		private String initDate;

		/** The final date. */
		private String finalDate;

		/** The max lat. */
		private Double maxLat;

		/** The min lat. */
		private Double minLat;

		/** The max lon. */
		private Double maxLon;

		/** The min lon. */
		private Double minLon;

		/** The mode. */
		private Integer mode;

		/** The filter type. */
		private Integer filterType;

		/** The contactos desde log. */
		private Boolean contactosDesdeLog;
		private Long taskId;
		private Integer checkin;
		private Integer idStateClient;
		private Integer idSegment;

		private Boolean segmentEmpty;
		private Boolean active;

		/**
		 * Sets the num pag.
		 * 
		 * @param numPag
		 *            the num pag
		 * @return the builder
		 */
		public Builder setNumPag(Integer numPag) {
			this.numPag = numPag;
			return this;
		}

		/**
		 * Sets the num elem.
		 * 
		 * @param numElem
		 *            the num elem
		 * @return the builder
		 */
		public Builder setNumElem(Integer numElem) {
			this.numElem = numElem;
			return this;
		}

		/**
		 * Sets the client class.
		 * 
		 * @param clientClass
		 *            the client class
		 * @return the builder
		 */
		public Builder setClientClass(Integer clientClass) {
			this.clientClass = clientClass;
			return this;
		}

		/**
		 * Sets the query.
		 * 
		 * @param query
		 *            the query
		 * @return the builder
		 */
		public Builder setQuery(String query) {
			this.query = query;
			return this;
		}

		/**
		 * Sets the client id.
		 * 
		 * @param clientId
		 *            the client id
		 * @return the builder
		 */
		public Builder setClientId(Integer clientId) {
			this.clientId = clientId;
			return this;
		}

		/**
		 * Sets the delegation id.
		 * 
		 * @param delegationId
		 *            the delegation id
		 * @return the builder
		 */
		public Builder setDelegationId(Integer delegationId) {
			this.delegationId = delegationId;
			return this;
		}

		/**
		 * Sets the type id.
		 * 
		 * @param typeId
		 *            the type id
		 * @return the builder
		 */
		public Builder setTypeId(Integer typeId) {
			this.typeId = typeId;
			return this;
		}

		/**
		 * Sets the id.
		 * 
		 * @param id
		 *            the id
		 * @return the builder
		 */
		public Builder setId(Integer id) {
			this.id = id;
			return this;
		}

		/**
		 * Sets the typefunctionality.
		 * 
		 * @param typefunctionality
		 *            the typefunctionality
		 * @return the builder
		 */
		public Builder setTypefunctionality(String typefunctionality) {
			this.typefunctionality = typefunctionality;
			return this;
		}

		/**
		 * Sets the file.
		 * 
		 * @param file
		 *            the file
		 * @return the builder
		 */
		public Builder setFile(TypedFile file) {
			this.file = file;
			return this;
		}

		/**
		 * Sets the id subtype.
		 * 
		 * @param idSubtype
		 *            the id subtype
		 * @return the builder
		 */
		public Builder setIdSubtype(String idSubtype) {
			this.idSubtype = idSubtype;
			return this;
		}

		/**
		 * Sets the reason task id.
		 * 
		 * @param reasonTaskId
		 *            the reason task id
		 * @return the builder
		 */
		public Builder setReasonTaskId(Integer reasonTaskId) {
			this.reasonTaskId = reasonTaskId;
			return this;
		}

		/**
		 * Sets the reason id.
		 * 
		 * @param reasonId
		 *            the reason id
		 * @return the builder
		 */
		public Builder setReasonId(Integer reasonId) {
			this.reasonId = reasonId;
			return this;
		}

		/**
		 * Sets the state id.
		 * 
		 * @param stateId
		 *            the state id
		 * @return the builder
		 */
		public Builder setStateId(Integer stateId) {
			this.stateId = stateId;
			return this;
		}

		/**
		 * Sets the start date time.
		 * 
		 * @param startDateTime
		 *            the start date time
		 * @return the builder
		 */
		public Builder setStartDateTime(String startDateTime) {
			this.startDateTime = startDateTime;
			return this;
		}

		/**
		 * Sets the inits the date.
		 * 
		 * @param initDate
		 *            the init date
		 * @return the builder
		 */
		public Builder setInitDate(String initDate) {
			this.initDate = initDate;
			return this;
		}

		/**
		 * Sets the final date.
		 * 
		 * @param finalDate
		 *            the final date
		 * @return the builder
		 */
		public Builder setFinalDate(String finalDate) {
			this.finalDate = finalDate;
			return this;
		}

		/**
		 * Sets the max lat.
		 * 
		 * @param maxLat
		 *            the max lat
		 * @return the builder
		 */
		public Builder setMaxLat(Double maxLat) {
			this.maxLat = maxLat;
			return this;
		}

		/**
		 * Sets the min lat.
		 * 
		 * @param minLat
		 *            the min lat
		 * @return the builder
		 */
		public Builder setMinLat(Double minLat) {
			this.minLat = minLat;
			return this;
		}

		/**
		 * Sets the max lon.
		 * 
		 * @param maxLon
		 *            the max lon
		 * @return the builder
		 */
		public Builder setMaxLon(Double maxLon) {
			this.maxLon = maxLon;
			return this;
		}

		/**
		 * Sets the min lon.
		 * 
		 * @param minLon
		 *            the min lon
		 * @return the builder
		 */
		public Builder setMinLon(Double minLon) {
			this.minLon = minLon;
			return this;
		}

		/**
		 * Sets the mode.
		 * 
		 * @param mode
		 *            the mode
		 * @return the builder
		 */
		public Builder setMode(Integer mode) {
			this.mode = mode;
			return this;
		}

		/**
		 * Gets the filter type.
		 * 
		 * @return the filter type
		 */
		public Integer getFilterType() {
			return this.filterType;
		}

		/**
		 * Sets the filter type.
		 * 
		 * @param filterType
		 *            the new filter type
		 */
		public void setFilterType(Integer filterType) {
			this.filterType = filterType;
		}

		/**
		 * Gets the contactos desde log.
		 * 
		 * @return the contactos desde log
		 */
		public Boolean getContactosDesdeLog() {
			return this.contactosDesdeLog;
		}

		/**
		 * Sets the contactos desde log.
		 * 
		 * @param contactosDesdeLog
		 *            the contactos desde log
		 * @return the builder
		 */
		public Builder setContactosDesdeLog(Boolean contactosDesdeLog) {
			this.contactosDesdeLog = contactosDesdeLog;
			return this;
		}

		/**
		 * Sets the checkin.
		 * 
		 * @param checkin
		 *            the checkin
		 * @return the builder
		 */
		public Builder setCheckin(Integer checkin) {
			this.checkin = checkin;
			return this;
		}

		public Builder setIdStateClient(Integer idStateClient) {
			this.idStateClient = idStateClient;
			return this;
		}

		public Builder setIdSegment(Integer idSegment) {
			this.idSegment = idSegment;
			return this;
		}

		public Builder setSegmentEmpty(Boolean segmentEmpty) {
			this.segmentEmpty = segmentEmpty;
			return this;
		}

		public Builder setActive(Boolean active) {
			this.active = active;
			return this;
		}

		/**
		 * Build.
		 * 
		 * @return the beyond query map
		 */
		public BeyondQueryMap build() {
			// Only non-null fields are added, so an empty builder yields an empty map and the
			// request carries no query parameters.
			Map<String, Object> map = new HashMap<String, Object>();

			if (this.numPag != null) {
				map.put("numPag", this.numPag);
			}
			if (this.numElem != null) {
				map.put("numElem", this.numElem);
			}
			if (this.clientClass != null) {
				// Map keys are the server's parameter names and differ from the field names; for
				// example clientClass is sent as claseCliente and mode as
				// tipoFiltrarPorClienteGestionado.
				map.put("claseCliente", this.clientClass);
			}
			if (this.query != null) {
				map.put("busqueda", this.query);
			}
			if (this.clientId != null) {
				map.put("idCliente", this.clientId);
			}
			if (this.delegationId != null) {
				map.put("idDelegacion", this.delegationId);
			}
			if (this.typeId != null) {
				map.put("idTipoTarea", this.typeId);
			}
			if (this.reasonTaskId != null) {
				map.put("idMotivoTarea", this.reasonTaskId);
			}
			if (this.reasonId != null) {
				map.put("idMotivo", this.reasonId);
			}
			if (this.id != null) {
				map.put("id", this.id);
			}
			if (this.file != null) {
				// The TypedFile is stored as an ordinary map value, as for every other field.
				map.put("file", this.file);
			}
			if (this.typefunctionality != null) {
				map.put("tipofuncionalidad", this.typefunctionality);
			}
			if (this.idSubtype != null) {
				map.put("idsubtipo", this.idSubtype);
			}

			if (this.stateId != null) {
				map.put("idEstado", this.stateId);
			}
			if (this.startDateTime != null) {
				map.put("fechaHoraInicio", this.startDateTime);
			}
			if (this.initDate != null) {
				map.put("fechaInicio", this.initDate);
			}
			if (this.finalDate != null) {
				map.put("fechaFin", this.finalDate);
			}
			if (this.maxLat != null) {
				map.put("latMax", this.maxLat);
			}
			if (this.minLat != null) {
				map.put("latMin", this.minLat);
			}
			if (this.maxLon != null) {
				map.put("longMax", this.maxLon);
			}
			if (this.minLon != null) {
				map.put("longMin", this.minLon);
			}
			if (this.mode != null) {
				// The mode value is sent under tipoFiltrarPorClienteGestionado.
				map.put("tipoFiltrarPorClienteGestionado", this.mode);
			}
			if (this.filterType != null) {
				// The filter type is sent as filtroTarea.
				map.put("filtroTarea", this.filterType);
			}
			if (this.contactosDesdeLog != null) {
				map.put("contactosDesdeLog", this.contactosDesdeLog);
			}

			if (this.taskId != null) {
				// The task id is a Long, unlike the other ids, and is sent as idTarea.
				map.put("idTarea", this.taskId);
			}

			if (this.checkin != null) {
				map.put("checkin", this.checkin);
			}

			if (this.idStateClient != null) {
				map.put("idEstadoCliente", this.idStateClient);
			}
			if (this.idSegment != null) {
				map.put("idSegmento", this.idSegment);
			}
			if (this.segmentEmpty != null) {
				// The segmentEmpty flag is sent as sinSegmento.
				map.put("sinSegmento", this.segmentEmpty);
			}
			if (this.active != null) {
				map.put("activo", this.active);
			}

			// Calling build again makes a new map, so a builder can be reused after changing some
			// fields.
			return new BeyondQueryMap(map);
		}

		public Builder setTaskId(Long taskId) {
			this.taskId = taskId;
			return this;
		}
	}
}
