/*
 * No-argument callback; its implementer reads the picked data itself.
 */
package px.tipple.pos.entr.util;

public interface GlassData {

    public void setData();
}
