/*
 * An EditText that draws its own cells, either underlines or boxes, one for each allowed
 * character, with each typed character placed in its cell. Construction reads the styled
 * attributes, takes the cell count from android:maxLength and then builds the text and line
 * paints. Each onDraw recalculates the cell width from the current view width and padding, then
 * draws underlines only for the two-points style and boxes for every other style.
 */
package ir.ralvirel.bami.util.pinentry

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import ir.ralvirel.bami.R

class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The initial 8 is replaced in init by the attribute or by 8dp converted to pixels. A negative
     * value switches the layout to gaps that are each one cell wide.
     */
    private var spacing = 8    // space between the lines

    private var textSize = 0
    private var lineColor = 0
    /**
     * This is compared against string resources; a null value is replaced by the two-points
     * string, which selects underline drawing.
     */
    private var lineStyle: String? = null //select one box or line
    private var charWidths: FloatArray? = null //width of each character

    /**
     * It is read as a plain int and used as both the x and y corner radius in pixels, and only
     * when it is greater than zero.
     */
    private var cornerRadius = 0 // radius down the square
    private var shader: Shader? = null

    private var strokeWidth = 4f       // height of the underline of characters
    private var textColor = 0
    private var maxLength = 0   //max number of characters
    private var linePaint = Paint()
    private var textPaint = Paint()
    private var cellWidth = 0f

    init {
        init(context, attrs)
    }

    private fun initTextPaint() {
        // getPaint returns the TextPaint the EditText itself uses, so these settings change the
        // view's own text paint.
        textPaint = getPaint()
        textPaint.textSize = textSize.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.strokeJoin = Paint.Join.ROUND
        textPaint.color = textColor
    }

    private fun initLinePaint() {
        linePaint = Paint()
        linePaint.color = lineColor
        linePaint.strokeWidth = strokeWidth
        linePaint.isAntiAlias = true

        // The stroke and two-points styles draw outlines, and fill-stroke fills the cell as well;
        // any other string keeps the Paint default of FILL.
        when (lineStyle) {
            resources.getString(R.string.three_d_rec_stroke), resources.getString(R.string.three_d_two_points) -> linePaint.style = Paint.Style.STROKE
            resources.getString(R.string.three_d_rec_fill_stroke) -> linePaint.style = Paint.Style.FILL_AND_STROKE
        }

    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The default EditText background is removed so that only the drawn cells show.
        setBackgroundResource(0)

        val array =
            this.context.obtainStyledAttributes(attrs, R.styleable.PinEntryEditText)

        textColor = array.getColor(R.styleable.PinEntryEditText_Text_Color, Color.GRAY)
        lineColor = array.getColor(R.styleable.PinEntryEditText_Line_Color, Color.GRAY)
        // The fallback of 16 is in raw pixels, not dp.
        textSize = array.getDimensionPixelSize(
            R.styleable.PinEntryEditText_Text_Size, 16
        )

        strokeWidth = array.getDimension(R.styleable.PinEntryEditText_Line_Stroke_Width, 4f)
        spacing = array.getDimensionPixelSize(
            R.styleable.PinEntryEditText_Udl_Spacing,
            PinEntryDimensions.Companion.dpToPx(this.context, 8)
        )
        cornerRadius = array.getInt(R.styleable.PinEntryEditText_UDL_Radius, 0)
        // The length comes from android:maxLength, with a default of 3, which is also used when
        // the view is created without attributes.
        maxLength = attrs?.getAttributeIntValue(
            "http://schemas.android.com/apk/res/android",
            "maxLength", 3
        ) ?: 3
        lineStyle = array.getString(R.styleable.PinEntryEditText_Line_Stroke)
        if (lineStyle == null) lineStyle = resources.getString(R.string.three_d_two_points)

        initTextPaint()
        initLinePaint()
        paint.set(textPaint)
        // The typed array is returned to the system, so it must not be read after this.
        array.recycle()
    }


    private fun drawBoxes(canvas: Canvas) {
        var startX = paddingLeft
        val bottom = height - paddingBottom

        // Ascent is negative and descent positive, so subtracting their average from the centre
        // puts the glyphs in the middle vertically. For example, a height of 100 with ascent -30
        // and descent 10 gives 50 - (-10) = 60.
        val textMid =
            canvas.height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2).toInt()


        val charWidths = FloatArray(text!!.length)
        // Every one of the maxLength cells is drawn, even when fewer characters are typed; only
        // cells whose index is below the text length receive a character.
        for (i in 0 until maxLength) {
            val endX = (startX + cellWidth).toInt()
            // Each box runs from a fixed top of 10px down to the bottom padding line.
            val rect = RectF(
                startX.toFloat(),
                10f,
                endX.toFloat(),
                bottom.toFloat()
            )
            if (cornerRadius > 0) {
                canvas.drawRoundRect(
                    rect,
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    linePaint
                )
            } else {
                // The shader is applied only to square-cornered boxes.
                linePaint.shader = shader
                canvas.drawRect(rect, linePaint)
            }

            if (text!!.length > i) {
                canvas.drawText(
                    text!!, i, i + 1, startX + cellWidth / 2
                            - charWidths[i] / 2,
                    textMid.toFloat(),
                    textPaint
                )
            }

            // Each cell advances by its width plus the spacing; with negative spacing it advances
            // by two cell widths.
            startX += if (spacing < 0) { // negative spacing leaves a gap of one cell width
                (cellWidth * 2).toInt()
            } else {
                (cellWidth + spacing).toInt()
            }
        }
    }

    private fun drawUnderlineText(canvas: Canvas) {
        Log.d(TAG, "drawLine: $cellWidth")
        var startX = paddingLeft
        val bottom = height - paddingBottom
        val textMid =
            canvas.height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2).toInt()
        charWidths = FloatArray(text!!.length)
        for (i in 0 until maxLength) {
            // Each underline lies on the bottom padding line and spans exactly one cell width.
            canvas.drawLine(
                startX.toFloat(),
                bottom.toFloat(),
                startX + cellWidth,
                bottom.toFloat(),
                linePaint
            )
            if (text!!.length > i) {
                canvas.drawText(
                    text!!, i, i + 1, startX + cellWidth / 2 - charWidths!![i] / 2,
                    textMid.toFloat(), textPaint
                )
            }
            startX += if (spacing < 0) { // spacing in between Characters
                (cellWidth * 2).toInt()
            } else {
                (cellWidth + spacing).toInt()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        // With spacing 20, width 300 and maxLength 4, the width is (300 - 60) / 4 = 60. With
        // negative spacing, 4 cells and 3 gaps share the width equally: 300 / 7 uses integer
        // division and gives 42.
        cellWidth = if (spacing < 0) {
            (availableWidth / (maxLength * 2 - 1)).toFloat()
        } else {
            (availableWidth - spacing * (maxLength - 1f)) / maxLength
        }
        // Only the two-points style draws underlines; every other style draws boxes.
        if (lineStyle == resources.getString(R.string.three_d_two_points)) drawUnderlineText(
            canvas
        ) else drawBoxes(
            canvas
        )
    }

    companion object {
        private val TAG = PinEntryEditText::class.java.simpleName
    }
}
