/* Marks the editor screen as a host its tool fragments and adapters can be handed; it has no methods. */
package callbacks;

public interface ToolPanel {
}
