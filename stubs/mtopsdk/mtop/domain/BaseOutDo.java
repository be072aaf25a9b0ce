// Stand-in for the mtop SDK's BaseOutDo (not the real one): the base of typed responses. The
// gateway's JSON envelope {"api","v","code","message","data"} is read into the subclass's fields (a subclass
// declares e.g. "data").
package mtopsdk.mtop.domain;

import java.io.Serializable;

public class BaseOutDo implements Serializable {
}
