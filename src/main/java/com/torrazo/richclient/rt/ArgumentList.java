/*
 * Wraps the array of expression values an action passes; the constructor keeps the given array
 * itself.
 */
package com.torrazo.richclient.rt;

import com.torrazo.unipaas.management.exp.ExpressionValue;

/**
 * The arguments an action passes.
 */
public class ArgumentList {

	public final ExpressionValue[] arguments;

	public ArgumentList(ExpressionValue[] arguments) {
		this.arguments = arguments;
	}
}
