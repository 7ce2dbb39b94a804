/*
 * Picks one wait-time string from an array by index, clamping the index into range first.
 */
package gov.welsarix.tsa.mytsa.helpers;

public class CheckpointWaitTimeHelper {

    private CheckpointWaitTimeHelper() {
        throw new IllegalStateException("CheckpointWaitTimeHelper Utility class");
    }

    public static String getCheckpointWaitTimesText(String[] checkpointWaitTimesArray, int checkpointWaitSelected) {

        String checkpointWaitTimes;

        //clamps an out-of-range selection to the bounds of the array
        if (checkpointWaitSelected < 0) {
            checkpointWaitSelected = 0;
        } else if (checkpointWaitSelected > checkpointWaitTimesArray.length - 1) {
            checkpointWaitSelected = checkpointWaitTimesArray.length - 1;
        }

        // For a four-element array, 7 becomes 3 and -2 becomes 0; an empty array still ends with
        // index -1 and throws ArrayIndexOutOfBoundsException.
        checkpointWaitTimes = checkpointWaitTimesArray[checkpointWaitSelected];
        return checkpointWaitTimes;
    }
}
