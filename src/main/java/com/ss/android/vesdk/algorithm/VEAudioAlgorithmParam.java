/*
 * Holds the settings for an audio algorithm: a name and a model path, with the base type fixed at
 * 100.
 */
package com.ss.android.vesdk.algorithm;

public class VEAudioAlgorithmParam extends VEBaseAlgorithmParam {
    public static final String AUDIO_MIC_DETECT_DELAY_NAME = "audio mic detect delay";

    public String getModelPath() {
        return modelPath;
    }

    private String modelPath;

    public VEAudioAlgorithmParam() {

    }

    public VEAudioAlgorithmParam(String name, String modelPath) {
        // The base type code 100 and the false flag are fixed here, so only the name and path
        // vary.
        super(100, name, false);
        this.modelPath = modelPath;
    }
}
