/*
 * Holds one trip: start and end coordinates as doubles, distance, average fuel use, and start, end
 * and creation times. Primitive fields default to 0, while the Integer fields default to null, so
 * the two kinds behave differently when a value is missing.
 */
package com.landetia.carguards.pojo;

import java.io.Serializable;

public class Drives implements Serializable {
		/**
		 * The coordinates come as begin_x/begin_y and end_x/end_y pairs. As primitives they read
		 * 0.0 when absent, which cannot be told apart from a real zero.
		 */
		private double begin_x;
		private double begin_y;
		private double end_x;
		private double end_y;
		/**
		 * Integer, so it can be null; unboxing through getDistance into an int throws in that
		 * case.
		 */
		private Integer distance;// 距离（米）
		/**
		 * A primitive float, so a missing value reads 0.
		 */
		private float average_oil;// 平均油耗（L/100）
		/**
		 * The three timestamps are Integers and may be null until set.
		 */
		private Integer begin_at;// 出发时间
		private Integer end_at;// 结束时间
		private Integer create_at;// 记录生成时间
		public double getBegin_x() {
			return begin_x;
		}
		public void setBegin_x(double begin_x) {
			this.begin_x = begin_x;
		}
		public double getBegin_y() {
			return begin_y;
		}
		public void setBegin_y(double begin_y) {
			this.begin_y = begin_y;
		}
		public double getEnd_x() {
			return end_x;
		}
		public void setEnd_x(double end_x) {
			this.end_x = end_x;
		}
		public double getEnd_y() {
			return end_y;
		}
		public void setEnd_y(double end_y) {
			this.end_y = end_y;
		}
		public Integer getDistance() {
			return distance;
		}
		public void setDistance(Integer distance) {
			this.distance = distance;
		}
		public float getAverage_oil() {
			return average_oil;
		}
		public void setAverage_oil(float average_oil) {
			this.average_oil = average_oil;
		}
		public Integer getBegin_at() {
			return begin_at;
		}
		public void setBegin_at(Integer begin_at) {
			this.begin_at = begin_at;
		}
		public Integer getEnd_at() {
			return end_at;
		}
		public void setEnd_at(Integer end_at) {
			this.end_at = end_at;
		}
		public Integer getCreate_at() {
			return create_at;
		}
		public void setCreate_at(Integer create_at) {
			this.create_at = create_at;
		}

}
