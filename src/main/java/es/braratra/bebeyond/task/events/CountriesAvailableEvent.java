/*
 * Holds the list of CountryDTO given at construction by reference, with no copy or null check, and
 * returns it.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.CountryDTO;

import java.util.List;

public class CountriesAvailableEvent {

    List<CountryDTO> countries;

    public CountriesAvailableEvent(List<CountryDTO> countries) {
        this.countries = countries;
    }

    public List<CountryDTO> getCountries() {
        return countries;
    }
}
