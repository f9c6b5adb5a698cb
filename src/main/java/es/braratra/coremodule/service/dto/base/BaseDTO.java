package es.braratra.coremodule.service.dto.base;

import java.io.Serializable;

/**
 * Base DTO.
 */
public class BaseDTO implements Serializable{

}
