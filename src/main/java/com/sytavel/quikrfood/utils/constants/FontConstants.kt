/*
 * Relative paths to bundled font files: four Helvetica styles and Mermaid.
 */
package com.sytavel.quikrfood.utils.constants

object FontConstants {
    val Mermaid = "fonts/mermaid.ttf"
    val HELVETICALIGHT = "fonts/Helvetica-Light.ttf"
    val HELVETICAREGULAR = "fonts/Helvetica.ttf"
    val HELVETICABOLD = "fonts/Helvetica-Bold.ttf"
    val HELVETICAOBLIQUE = "fonts/Helvetica-oblique.ttf"
}
