/*
 * Exposes one shared instance whose getter returns a fixed prompt for image analysis. The prompt
 * asks for a summary and a detailed description, plus text recognition and question answering
 * sections that must be left out when they do not apply. Everything is written in the language
 * given by input_txt.
 */
package com.sysalor.aiservice.constans;

import org.jetbrains.annotations.NotNull;

public final class GeminiConstant {

    @NotNull
    public static final GeminiConstant INSTANCE = new GeminiConstant();

    @NotNull
    public final String getSYSTEM() {
        // The fragments are joined with no newline or space, so each bold header follows the
        // previous sentence's period directly.
        return "Analyze the input image and output parameters in the language specified by input_txt. Follow these guidelines strictly:" +
                "**Summary**: Provide a concise overview of the image's primary content, scene, or theme." +
                "**Detailed Description**: Identify and describe key elements (people, objects, environment, architecture, flora/fauna) with relevant contextual information (e.g., species names, architectural styles)." +
                "**Text Recognition**: Only include this section if meaningful text is present. Extract all legible text verbatim. Omit entirely if no text exists." +
                "**Question Answering**: Only include this section if the image contains a question. Provide a detailed solution with a clear and step-by-step explanation of how the answer is derived. Omit entirely if no question exists." +
                "- Use markdown bold for section headers only";

    }

}
