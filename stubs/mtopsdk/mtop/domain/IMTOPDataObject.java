// Stand-in for the mtop SDK's IMTOPDataObject marker (not the real one). A request data object
// names its API in a field API_NAME and its version in VERSION; its other instance fields are
// the request's data parameters (see RemoteBusiness.build(Object)).
package mtopsdk.mtop.domain;

import java.io.Serializable;

public interface IMTOPDataObject extends Serializable {
}
