// Stands in for the tooltip library's ArrowOrientation (the API the code calls is served by no version of skydoves Balloon).
package com.skydoves.balloon

/** The side of the balloon its arrow is on: TOP shows the balloon below its anchor. */
enum class ArrowOrientation { TOP, BOTTOM }
