package vehicle.account;

/**
 * Holds no members.
 */
public class NameChecker {
}
