/*
 * Routes every delegation operation through a cache-policy switch before reaching the cloud
 * datasource. getCachePolicy returns 0 here, so each call is forwarded with its arguments
 * unchanged. For example, getPaginatedDelegations(5, 2, 10) becomes a cloud request that queues a
 * job for client 5, page 2, 10 elements. Any other policy value throws
 * UnsupportedOperationException instead of forwarding.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;

import javax.inject.Singleton;

/**
 * One instance per graph; the wrapped cloud datasource is supplied by whoever calls the
 * constructor.
 */
@Singleton
public class DelegationsDatasourceImpl extends Datasource implements DelegationsDatasource {

	/**
	 * The only target of every forwarded call; a null reference here would fail on the first
	 * request.
	 */
	private DelegationsCloudDatasource delegationsCloudDatasource;

	public DelegationsDatasourceImpl(DelegationsCloudDatasource delegationsCloudDatasource) {
		this.delegationsCloudDatasource = delegationsCloudDatasource;
		// Stores policy 0 through the base class, although getCachePolicy below returns 0 without
		// reading it.
		this.setCachePolicy(0);
	}

	// Policy 0 forwards every call to the cloud datasource; any other policy is unsupported.
	@Override
	public void getPaginatedDelegations(Integer id, Integer pageIndex, Integer pageSize) {
		// The switch uses getCachePolicy() rather than a stored field, so an override in a
		// subclass changes which branch runs.
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.getPaginatedDelegations(id, pageIndex, pageSize);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void getPaginatedFilteredDelegations(Integer id, Integer pageIndex, Integer pageSize, String filter) {
		// Same routing as the unfiltered listing, with the filter passed through untouched.
		switch (getCachePolicy()) {
			case 0:
				delegationsCloudDatasource.getPaginatedFilteredDelegations(id, pageIndex, pageSize, filter);
				break;
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public void getDelegationsByCoordinates(Double latMax, Double latMin, Double longMax, Double longMin) {
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.getDelegationsByCoordinates(latMax, latMin, longMax, longMin);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void getDelegationsById(Integer id) {
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.getDelegationsById(id);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void createDelegation(DelegationDTO delegation, Integer id) {
		// Writes follow the same rule as reads: policy 0 forwards them, and any other policy
		// throws before any job is queued.
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.createDelegation(delegation, id);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void updateDelegation(DelegationDTO delegation, Integer id, Integer idClient) {
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.updateDelegation(delegation, id, idClient);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void deleteDelegation(Integer id, Integer idClient) {
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.deleteDelegation(id, idClient);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void getCodigoPostal(Integer idPais, PostalCodeDTO codigoPostal) {
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.getCodigoPostal(idPais, codigoPostal);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void getConfiguracionCodigoPostal(Integer idPais) {
		switch (getCachePolicy()) {
		case 0:
			delegationsCloudDatasource.getConfiguracionCodigoPostal(idPais);
			break;
		default:
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void getCountries() {
		switch (getCachePolicy()) {
			case 0:
				delegationsCloudDatasource.getCountries();
				break;
			default:
				throw new UnsupportedOperationException();
		}
	}

	/**
	 * Always returns 0, so every switch above takes case 0 whatever setCachePolicy stored.
	 */
	@Override
	public int getCachePolicy() {
		return 0;
	}

}
