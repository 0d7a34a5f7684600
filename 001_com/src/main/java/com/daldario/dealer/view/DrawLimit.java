/*
 * Renders a chart onto an offscreen bitmap sized at construction, and onDraw only copies that
 * bitmap to the screen. Callers build the picture by calling the drawing methods in sequence; each
 * one paints over what is already there and returns the same bitmap. None of them invalidates the
 * view, so new strokes appear only on its next redraw. Order matters, because a later call covers
 * earlier fills and lines.
 */
package com.daldario.dealer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.daldario.dealer.R;

public class DrawLimit extends View {
    private int height, width;
    private Paint paint;
    private Bitmap mBitmap;
    private Canvas canv;

    public DrawLimit(Context context, int width, int height) {
        super(context);

        this.height = height;
        this.width = width;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);

        // Width and height must both be positive, or bitmap creation fails.
        mBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        canv = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0f, 0f, null);
    }

    public Bitmap drawLine() {
        // Grid positions use integer division: with width 600 and height 300, the columns fall at
        // 100 through 500 and the rows at 100 and 200. Sizes not divisible by 6 or 3 leave the
        // last cell slightly larger.
        paint.setColor(this.getResources().getColor(R.color.cube_mints_d6d6d6));

        //最底部
        canv.drawLine(0f, height, width, height, paint);
        //最左侧
        canv.drawLine(0f, 0f, 0f, height, paint);
        //最顶部
        canv.drawLine(0f, 0f, width, 0f, paint);
        //最右侧
        canv.drawLine(width, height, width, 0f, paint);

        //分割的5条竖线
        canv.drawLine(width/6, height, width/6, 0f, paint);
        canv.drawLine((width/6)*2, height, (width/6)*2, 0f, paint);
        canv.drawLine((width/6)*3, height, (width/6)*3, 0f, paint);
        canv.drawLine((width/6)*4, height, (width/6)*4, 0f, paint);
        canv.drawLine((width/6)*5, height, (width/6)*5, 0f, paint);

        //分割的2条横线
        canv.drawLine(0f, height/3, width, height/3, paint);
        canv.drawLine(0f, (height/3)*2, width, (height/3)*2, paint);

        //红色斜线
        paint.setColor(this.getResources().getColor(R.color.btn_red_able_normal));
        // The diagonal runs from the bottom-left corner to the top-right corner, matching the
        // triangle's hypotenuse.
        canv.drawLine(0f, height, width, 0f, paint);
        return mBitmap;
    }

    /**
     * 绘制对角线下方的三角形
     * @return
     */
    public Bitmap drawTriangle() {
        paint.setColor(this.getResources().getColor(R.color.my_limit_color_bg_1));
        Path path = new Path();
        path.moveTo(0f, height); // 此点为顶点的一个角
        path.lineTo(width, height); // 此点为顶点的另一个角
        path.lineTo(width, 0f);
        path.close(); // 使这些点构成封闭的多边形
        canv.drawPath(path, paint);
        return mBitmap;
    }

    /**
     * 绘制可提现的矩形
     * @param MyLoan 当前可提现的钱数
     * @return
     */
    public Bitmap LoanRight(int MyLoan, float width){
        // Integer division truncates to whole ten-thousands, so 25000 becomes "2" and anything
        // under 10000 becomes "0".
        String loanMoney = String.valueOf(MyLoan / 10000);

        paint.setColor(this.getResources().getColor(R.color.my_limit_color_bg_2));
        Path pathA = new Path();
        // Here width is the parameter, which shadows the field; the marker sits at x = width, y =
        // height - width / 2, so width 200 with height 300 places it at (200, 200).
        pathA.moveTo(0f, height);
        pathA.lineTo(width, height - width / 2f);
        pathA.lineTo(width, height);
        pathA.close();
        canv.drawPath(pathA, paint);

        paint.setColor(this.getResources().getColor(R.color.btn_red_able_normal));
        //画坐标点
        canv.drawCircle(width, (height - width / 2f), 10f, paint);

        //画text字体的背景
        canv.drawRect(width - 50f, (height - width / 2f) - 10f, width, (height-width / 2f) - 30f, paint);

        paint.setColor(this.getResources().getColor(R.color.global_white));
        canv.drawText(loanMoney + "万元", width - 45f, (height - width / 2f) - 15f, paint);
        return mBitmap;
    }
}
