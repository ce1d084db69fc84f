// Stand-in for the screen recording library's service commands (com.stark.screenshot).
package com.stark.screenshot;

public enum RecCommand {
    START_REC, STOP_REC
}
