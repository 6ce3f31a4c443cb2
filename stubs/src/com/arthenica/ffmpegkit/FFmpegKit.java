package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for FFmpegKit (ffmpeg-kit is not served, and no FFmpeg can be run here): runs
 * `-i input ... output` by keeping the input as it is when the output's container is the input's
 * own (the codec options are not applied), and fails, as FFmpeg does for a format it can't write,
 * when a real conversion would be needed.
 */
public final class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArguments(String[] arguments) {
        String input = null;
        for (int i = 0; i + 1 < arguments.length; i++) {
            if (arguments[i].equals("-i")) {
                input = arguments[i + 1];
            }
        }
        String output = arguments.length > 0 ? arguments[arguments.length - 1] : null;
        if (input == null || output == null || output.equals(input)) {
            return new FFmpegSession(arguments, new ReturnCode(1), "At least one input and one output file must be given");
        }
        File in = new File(input);
        File out = new File(output);
        try {
            if (!in.isFile()) {
                return new FFmpegSession(arguments, new ReturnCode(1), input + ": No such file or directory");
            }
            String from = MediaFormats.ofContent(in);
            String to = MediaFormats.ofName(output);
            if (!from.equals(to)) {
                return new FFmpegSession(arguments, new ReturnCode(1),
                        "FFmpegKit stand-in: converting " + from + " to " + to + " needs the real FFmpeg");
            }
            if (out.exists() && !java.util.Arrays.asList(arguments).contains("-y")) {
                return new FFmpegSession(arguments, new ReturnCode(1), "File '" + output + "' already exists");
            }
            Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FFmpegSession(arguments, new ReturnCode(ReturnCode.SUCCESS), "kept the " + from + " stream as it is");
        } catch (IOException e) {
            return new FFmpegSession(arguments, new ReturnCode(1), String.valueOf(e.getMessage()));
        }
    }
}
