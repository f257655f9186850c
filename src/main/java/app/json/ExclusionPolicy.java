package app.json;

/**
 * Strategy designed to filter reflection accesses in {@link Json}. 
 */
public interface ExclusionPolicy {

  /**
   * Makes a decision on how to handle the current reflection attempt.
   */
  Decision decide();

  /**
   * Decisions concerning how to handle the target of a reflection attempt. 
   */
  public enum Decision {
    /**
     * Allows the reflection attempt to proceed.
     */
    ALLOW,
    /**
     * INDECISIVE is the only decision that neither allows nor blocks the reflection attempt.
     */
    INDECISIVE,
    /**
     * Blocks reflection for inaccessible targets.
     */
    BLOCK_INACCESSIBLE,
    /**
     * Blocks reflection even for accessible targets.
     */
    BLOCK_ALL
  }
}
