// Stand-in for the hot-patch library's marker class (cn.jiajixin.nuwa.Hack). Patched builds
// reference it from every class so those classes are not pre-verified; here it is only a marker.
package cn.jiajixin.nuwa;

/**
 * Empty marker class referenced by app classes; it has no behaviour.
 */
public class Hack {
}
