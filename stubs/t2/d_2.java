// Stand-in (stubs/) for the ad service, which is not rebuilt: never an ad.
package t2;

/**
 * Stand-in for the ad service's request (ad services are not rebuilt here): built with
 * new d_2.a_2().a(); its field a is what a load is handed.
 */
public class d_2 {
    public final a_2 a;

    public d_2(a_2 builder) {
        this.a = builder;
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2(this);
        }
    }
}
