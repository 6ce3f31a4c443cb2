package com.arthenica.ffmpegkit;

/** Stand-in for FFmpegKit's session: the arguments run, their return code and log output. */
public final class FFmpegSession {
    private final String[] arguments;
    private final ReturnCode returnCode;
    private final String output;

    FFmpegSession(String[] arguments, ReturnCode returnCode, String output) {
        this.arguments = arguments;
        this.returnCode = returnCode;
        this.output = output;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }
}
