package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for any breadcrumb outside 0-12; the class name is the breadcrumb.
public class SBException13 extends RuntimeException {
}
