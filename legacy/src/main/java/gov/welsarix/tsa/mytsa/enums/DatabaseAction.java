/*
 * Lists the four create, read, update and delete operations as plain constants.
 */
package gov.welsarix.tsa.mytsa.enums;

public enum DatabaseAction {
    CREATE,
    READ,
    UPDATE,
    DELETE
}
