/*
 * Immutable event carrying one boolean edit flag. PlayControlObserver unwraps it and passes the
 * flag to onEditStatusChanged.
 */
package com.iot.message_play.events;

public final class ObservableEditStatus {
    private final boolean isEditStatus;

    public ObservableEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }

    /**
     * Instances are equal when both hold the same flag value, so any two true instances are
     * interchangeable as keys.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ObservableEditStatus) {
                ObservableEditStatus status = (ObservableEditStatus)other;
                if (this.isEditStatus == status.isEditStatus) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps true to 1 and false to 0. The later if only sets the result to the 1 it already holds,
     * so it does not change the outcome.
     */
    public int hashCode() {
        boolean editStatus = this.isEditStatus;
        int result = editStatus ? 1 : 0;
        if (editStatus) {
            result = 1;
        }

        return result;
    }

    public final boolean isEditStatus() {
        return this.isEditStatus;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ObservableEditStatus(isEditStatus=");
        builder.append(this.isEditStatus);
        builder.append(")");
        return builder.toString();
    }
}
