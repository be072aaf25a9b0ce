// Stand-in for the mtop SDK's MethodEnum (not the real one).
package mtopsdk.mtop.domain;

public enum MethodEnum {
    GET, POST
}
