/*
 * Genders of the gender report; they are stored by name, so constant order does not matter.
 */
package gdt.dmp.domain.type;

/**
 * 性别
 * Stored by constant name in DemographyGenderReport.
 */
public enum Gender {
	Male,
	Female,
	Unknown
}
